/*
 * Task that fills one long field of the config builder with the result of a static method invoked
 * reflectively with the request context's Context.
 */
package app.ads;

import java.lang.reflect.InvocationTargetException;

public final class ReflectionTask extends AbstractTask {
    public ReflectionTask(AdRequestContext requestContext, String name, String key, ConfigBuilder configBuilder, int index, int value) {
        super(requestContext, "P45pDuSCFxliLUZXPnwGJMc6aor1Hy6W6MljaMLINPUk74fzm7mVCel744RvNHnU", "TPtBegoKkt30lhNBk8bu4krqIIWAOUeFlF+uQKG3t6e=", configBuilder, index, 12);
    }

    @Override
    public final void execute() throws IllegalAccessException, InvocationTargetException {
        // -1 stays in place if the reflective call throws
        configBuilder.setLongValue15(-1L);
        ConfigBuilder builder = configBuilder;
        // A null receiver means the method must be static; a null or non-Long return fails on the
        // cast to long before the setter runs.
        long result = (Long) method.invoke(null, requestContext.getContext());
        builder.setLongValue15(result);
    }
}
