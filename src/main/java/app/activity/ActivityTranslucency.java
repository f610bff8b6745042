package app.activity;

import android.app.Activity;
import android.app.ActivityOptions;

import java.lang.reflect.Method;

/**
 * Reaches hidden Activity methods through reflection; every failure is swallowed, so a call may
 * leave the activity unchanged.
 */
public
abstract
class ActivityTranslucency {
	
	@SuppressWarnings("JavaReflectionMemberAccess")
	public static
	void makeTranslucentReflectively(Activity activity) {
		try {
			Method m;
			
			// The current options are read first so convertToTranslucent receives them unchanged.
			m = Activity.class.getDeclaredMethod("getActivityOptions");
			m.setAccessible(true);
			Object options = m.invoke(activity);
			
			// The listener type is a hidden nested class, so find it by name
			Class<?> cls = null;
			for (Class<?> clazz : Activity.class.getDeclaredClasses())
				if (clazz.getSimpleName().contains("TranslucentConversionListener"))
					cls = clazz;
			
			m = Activity.class.getDeclaredMethod("convertToTranslucent", cls, ActivityOptions.class);
			m.setAccessible(true);
			// A null listener means no callback on completion.
			m.invoke(activity, null, options);
			
		}
		catch (Throwable e) {
			// Hidden API not available; the activity stays as it is
		}
	}
	
	public static
	void makeTranslucent(Activity activity) {
		makeTranslucentReflectively(activity);
	}
	
}
