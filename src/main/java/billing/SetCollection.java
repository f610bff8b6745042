package billing;

import java.util.Collection;
import java.util.Set;

/**
 * Collection that can expose a Set.
 */
public interface SetCollection<T> extends Collection<T> {

  /**
   * Returns a Set view of this collection.
   */
  Set<T> asSet();
}
