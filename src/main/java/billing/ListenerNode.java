/*
 * Node of a singly linked list pairing a runnable with its executor. EMPTY is one shared node
 * whose runnable and executor are both null.
 */
package billing;

import java.util.concurrent.Executor;

public final class ListenerNode {

  public static final ListenerNode EMPTY = new ListenerNode(null, null);

  public ListenerNode next;

  public final Runnable runnable;

  public final Executor executor;

  public ListenerNode(Runnable runnable, Executor executor) {
    this.runnable = runnable;
    this.executor = executor;
  }
}
