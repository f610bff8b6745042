/*
 * ArrayBuilder that passes its array and size to zzco.zzj when build is called.
 */
package billing;

import com.google.android.gms.internal.play_billing.zzco;

public final class ImmutableListBuilder extends ArrayBuilder
{
  public ImmutableListBuilder(int paramInt)
  {
    super(paramInt);
  }
  
  public final ImmutableListBuilder add(Object paramObject)
  {
    super.append(paramObject);
    return this;
  }
  
  public final zzco build()
  {
    // Marks the array as handed out, so the next ensureCapacity copies it instead of writing into
    // the built result.
    this.forceCopy = true;
    return zzco.zzj(this.contents, this.size);
  }
}
