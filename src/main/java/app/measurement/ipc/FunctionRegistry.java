/*
 * Maps command names to handlers and dispatches function calls to them. The constructor registers
 * a fixed set of handlers, each keyed by the string form of every opcode it lists. execute then
 * routes a FunctionCall by its name, and names that no handler claims go to CommandDispatcher. Any
 * other value is returned unchanged.
 */
package app.measurement.ipc;

import com.google.android.gms.internal.measurement.zzbv;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public final class FunctionRegistry {
    public Map handlers;
    public CommandDispatcher defaultHandler;
    
    public FunctionRegistry() {
        handlers = new HashMap();
        defaultHandler = new CommandDispatcher();
        
        register(new TypeofHandler());
        register(new ComparisonEvaluator());
        register(new ComparisonHandler());
        register(new LogicalOperatorHandler());
        register(new ArrayHandler());
        register(new ObjectHandler());
        register(new PropertyHandler());
    }
    
    public final void register(CommandHandler commandHandler) {
        // A later registration for the same opcode name replaces the earlier one, so constructor
        // order decides any overlap.
        for (zzbv opcode : (List<zzbv>) commandHandler.opcodes) {
            String commandName = opcode.toString();
            handlers.put(commandName, commandHandler);
        }
    }
    
    public final Value execute(Evaluator evaluator, Value input) {
        ArgumentChecker.requireEvaluator(evaluator);
        
        if (input instanceof FunctionCall) {
            FunctionCall call = (FunctionCall) input;
            ArrayList args = call.getArguments();
            String name = call.getName();
            
            // Unknown names go to the default handler, which resolves them as functions defined in
            // the evaluator.
            CommandHandler handler = handlers.containsKey(name) ? (CommandHandler) handlers.get(name) : defaultHandler;
            return handler.evaluate(name, evaluator, args);
        }
        
        // Values that are not calls are already results.
        return input;
    }
}
