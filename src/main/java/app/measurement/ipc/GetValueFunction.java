/*
 * Native function getValue(key, default). It resolves the key's string form through the resolver
 * and returns the result as a StringValue, or returns the evaluated default when the resolver
 * gives null.
 */
package app.measurement.ipc;

import java.util.List;

public final class GetValueFunction extends NativeFunction {
    public final Resolver resolver;
    
    public GetValueFunction(ExecutionContext context, String functionName, Resolver resolver) {
        super(functionName);
        this.resolver = resolver;
    }

    @Override
    public final Value invoke(Evaluator evaluator, List args) {
        ArgumentChecker.checkFunctionArgumentCount("getValue", 2, args);
        // Both arguments are evaluated first, so the default is evaluated even when it goes
        // unused.
        Value keyValue = evaluator.evaluate((Value) args.get(0));
        Value defaultValue = evaluator.evaluate((Value) args.get(1));
        String key = keyValue.asString();
        String resolved = resolver.resolve(key);
        if (resolved != null) {
            return new StringValue(resolved);
        }
        return defaultValue;
    }
}
