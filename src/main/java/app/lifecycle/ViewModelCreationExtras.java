/*
 * Gives a view-model owner its default creation extras. The owner argument is never read, so null
 * is accepted.
 */
package app.lifecycle;

import androidx.lifecycle.HasDefaultViewModelProviderFactory;
import androidx.lifecycle.viewmodel.CreationExtras;

public abstract class ViewModelCreationExtras {
	
	public static CreationExtras defaultExtras(HasDefaultViewModelProviderFactory owner) {
		// Always returns empty extras
		return CreationExtras.Empty.INSTANCE;
	}
}
