/**
 * Cursor over a ListNode chain; a null node is the end, where getValue returns null and next stays
 * put.
 */
public class ListIterator {
   public ListNode node;
   
   public ListIterator(ListNode node) {
      this.node=node;
   }
   
   public boolean isEnd() {
      return node==null;
   }
   
   public Object getValue() {
      if(isEnd()) {
         return null;
      }
      return node.value;
   }
   
   public void next() {
      if(!isEnd()) {
         node=node.next;
      }
   }
}
