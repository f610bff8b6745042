/*
 * Looks up string resources by name in the package that owns the
 * common_google_play_services_unknown_issue string.
 */
package app.sdk.internal;

import com.google.android.gms.common.internal.Preconditions;

import android.content.Context;
import android.content.res.Resources;

import com.google.android.gms.common.R;

public class ResourceStringLoader {
	public final Resources resources;
	public final String packageName;
	
	public ResourceStringLoader(Context context) {
	    Preconditions.checkNotNull(context);
	    resources = context.getResources();
	    packageName = resources.getResourcePackageName(R.string.common_google_play_services_unknown_issue);
	  }
	
	public String getStringByName(String name) {
	    int id = resources.getIdentifier(name, "string", packageName);
	    // getIdentifier returns 0 when no string of that name exists, which becomes null here.
	    if (id == 0) {
	      return null;
	    }
	    return resources.getString(id);
	  }
}
