/*
 * Handles the AND, NOT and OR opcodes over evaluator values. AND and OR short-circuit and decide
 * by truthiness, not by booleans.
 */
package app.measurement.ipc;

import com.google.android.gms.internal.measurement.zzbv;

import java.util.List;

public final class LogicalOperatorHandler extends CommandHandler {
	public LogicalOperatorHandler()
	{
		opcodes.add(zzbv.AND);
		opcodes.add(zzbv.NOT);
		opcodes.add(zzbv.OR);
	}

	@Override
	public final Value evaluate(String command, Evaluator evaluator, List arguments) {
		switch (ArgumentChecker.toOpcode(command)) {
			case AND: {
				ArgumentChecker.checkArgumentCount(zzbv.AND, 2, arguments);
				Value left = evaluator.evaluate((Value) arguments.get(0));
				// A falsy left operand is returned as it is, not turned into false, and the right
				// operand is never evaluated.
				if (!left.isTruthy()) {
					return left;
				}
				return evaluator.evaluate((Value) arguments.get(1));
			}

			case NOT: {
				ArgumentChecker.checkArgumentCount(zzbv.NOT, 1, arguments);
				Value operand = evaluator.evaluate((Value) arguments.get(0));
				// Only NOT turns its result into a BooleanValue.
				return new BooleanValue(!operand.isTruthy());
			}

			case OR: {
				ArgumentChecker.checkArgumentCount(zzbv.OR, 2, arguments);
				Value left = evaluator.evaluate((Value) arguments.get(0));
				// A truthy left operand is returned unchanged; for example, OR of a non-empty
				// string and anything gives that string, if such strings are truthy.
				if (left.isTruthy()) {
					return left;
				}
				return evaluator.evaluate((Value) arguments.get(1));
			}

			default: {
				// Any other opcode name is passed to the superclass as unsupported.
				return super.unsupportedCommand(command);
			}
		}
	}
}
