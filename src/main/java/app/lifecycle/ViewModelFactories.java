/*
 * Exposes ViewModelProvider.Factory operations as static helpers that take the factory as an
 * explicit thiz argument. createFactory builds a factory from initializers. createViewModel
 * null-checks its arguments and then delegates to the one-argument create. unsupportedCreate
 * rejects any creation attempt that comes without CreationExtras.
 */
package app.lifecycle;

import androidx.lifecycle.ViewModel;
import androidx.lifecycle.ViewModelProvider;
import androidx.lifecycle.viewmodel.CreationExtras;
import androidx.lifecycle.viewmodel.ViewModelInitializer;

import kotlin.jvm.internal.Intrinsics;

public abstract class ViewModelFactories {
	
	static {
		// Companion field access
		ViewModelProvider.Factory.Companion companion = ViewModelProvider.Factory.Companion;
	}
	
	public static ViewModelProvider.Factory createFactory(
			ViewModelInitializer... initializers) {
		return ViewModelProvider.Factory.Companion.from(initializers);
	}
	
	public static ViewModel createViewModel(ViewModelProvider.Factory thiz,
			Class modelClass, CreationExtras extras) {
		Intrinsics.checkNotNullParameter(modelClass, "modelClass");
		Intrinsics.checkNotNullParameter(extras, "extras");
		// The extras are null-checked but not passed on, so the result depends only on modelClass
		// and the factory's one-argument create.
		return thiz.create(modelClass);
	}
	
	public static ViewModel unsupportedCreate(ViewModelProvider.Factory thiz, Class modelClass) {
		// Helper for create method body
		Intrinsics.checkNotNullParameter(modelClass, "modelClass");
		// This method always throws. A null modelClass fails the preceding check first, with a
		// NullPointerException instead of this exception.
		throw new UnsupportedOperationException("Factory.create(String) is unsupported.  This "
				+ "Factory requires `CreationExtras` to be passed into `create` method.");
	}
	
}
