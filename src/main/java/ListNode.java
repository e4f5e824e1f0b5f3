/**
 * Singly linked node with any Object value and a successor, null at the tail.
 */
public class ListNode {
   public Object value;
   public ListNode next;
   
   public ListNode(Object value) {
      this(value, null);
   }

   public ListNode(Object value, ListNode next) {
      this.value=value;
      this.next=next;
   }
}
