/*
 * Interface exposing a count, an emptiness check and a Node2 element.
 */
package billing;

  public abstract interface Sized
{
  public abstract int count();
  
  public abstract boolean isEmpty();
  
  public abstract Node2 getElement();
}
