/*
 * Holds one user property's name, origin, appId, creation time and value in final fields set once
 * by the constructor.
 */
package app.measurement;

import com.google.android.gms.common.internal.Preconditions;

public final class UserPropertyRecord {
	
	public final String appId;
	public final long creationTime;
	public final String name;
	public final Object value;
	public final String origin;
	
	/**
	 * An empty name or appId and a null value are rejected; origin is not checked and may be null.
	 */
	public UserPropertyRecord(String name, String origin, String appId, long creationTime, Object value) {
        Preconditions.checkNotEmpty(name);
        Preconditions.checkNotEmpty(appId);
        Preconditions.checkNotNull(value);
        this.name = name;
        this.origin = origin;
        this.appId = appId;
        this.creationTime = creationTime;
        this.value = value;
    }
	
}
