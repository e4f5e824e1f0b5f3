/**
 * Singly linked list behind a sentinel head whose value is null. iterator starts on the sentinel,
 * so insertAfter with it adds at the front; first starts on the first real element.
 */
public class ObjectList {
   private ListNode head=new ListNode(null);

   public ListIterator iterator() {
      return new ListIterator(head);
   }
   
   public ListIterator first() {
      return new ListIterator(head.next);
   }
   
   public void insertAfter(Object object, ListIterator iterator) {
      if(iterator!=null&&(iterator.node!=null)) {
         iterator.node.next=new ListNode(object, iterator.node.next);
      }
   }
   
   // returns an iterator on the node before the one holding the object
   public ListIterator find(Object object) {
      ListNode current;
      for(current=head; (current.next!=null)&&(!(current.next.value.equals(object))); current=current.next) {}
      return new ListIterator(current);
   }
   
   public void remove(Object object) {
      ListIterator iterator=find(object);
      // With no match, find stops on the last node, whose next is null, so nothing is removed.
      if(iterator.node.next!=null) {
         iterator.node.next=iterator.node.next.next;
      }
   }
}
