/*
 * Fallback handler that looks a command name up in the evaluator and invokes it when it is bound
 * to a native function.
 */
package app.measurement.ipc;

import java.util.List;

public final class CommandDispatcher extends CommandHandler {
	@Override
	public final Value evaluate(String command, Evaluator evaluator, List arguments) {
		// Null, empty and undefined names all fail here, before any lookup.
		if (command == null || command.isEmpty() || !evaluator.isDefined(command)) {
			throw new IllegalArgumentException(String.format("Command not found: %s", new Object[]{ command }));
		}
		Value definition = evaluator.lookup(command);
		// A defined name bound to a value that is not a function is rejected.
		if (!(definition instanceof NativeFunction)) {
			throw new IllegalArgumentException(String.format("Function %s is not defined", new Object[]{ command }));
		}
		return ((NativeFunction) definition).invoke(evaluator, arguments);
	}
}
