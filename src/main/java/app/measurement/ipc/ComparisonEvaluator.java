/*
 * Evaluates the eight comparison operators registered in the constructor. evaluate checks the
 * argument count against 2, evaluates both operands and dispatches. Greater-than forms call the
 * less-than helpers with swapped operands, and identity forms use ArgumentChecker.isSameReference.
 * The outcome is mapped to Value.TRUE or Value.FALSE. ReferenceValue operands are compared through
 * their string value.
 */
package app.measurement.ipc;

import com.google.android.gms.internal.measurement.zzbv;

import java.util.List;

public final class ComparisonEvaluator extends CommandHandler {

    public ComparisonEvaluator() {
        this.operators.add(zzbv.EQUALS);
        this.operators.add(zzbv.GREATER_THAN);
        this.operators.add(zzbv.GREATER_THAN_EQUALS);
        this.operators.add(zzbv.IDENTITY_EQUALS);
        this.operators.add(zzbv.IDENTITY_NOT_EQUALS);
        this.operators.add(zzbv.LESS_THAN);
        this.operators.add(zzbv.LESS_THAN_EQUALS);
        this.operators.add(zzbv.NOT_EQUALS);
    }

    /**
     * Computed as not (b less than a). The NaN guard matters because isLessThan returns false
     * whenever a NaN is involved: for a NaN and b = 1 the negation alone would give true. Two
     * strings skip the guard because they compare lexicographically.
     */
    public static boolean isLessOrEqual(Value a, Value b) {
        if (a instanceof ReferenceValue) {
            a = new StringValue(a.value());
        }
        if (b instanceof ReferenceValue) {
            b = new StringValue(b.value());
        }
        if (!(a instanceof StringValue) || !(b instanceof StringValue)) {
            if (Double.isNaN(a.numberValue().doubleValue()) || Double.isNaN(b.numberValue().doubleValue())) {
                return false;
            }
        }
        return !isLessThan(b, a);
    }

    public static boolean isEqual(Value a, Value b) {
        // Coerce the operands toward a common type until their classes match
        while (!a.getClass().equals(b.getClass())) {
            // Any mix of undefined and null counts as equal. Either one against another type falls
            // through the coercion cases and ends false.
            if (!((a instanceof UndefinedValue || a instanceof NullValue) &&
                    (b instanceof UndefinedValue || b instanceof NullValue))) {
                // Example: NumberValue 1 against a StringValue whose numberValue is 1 turns b into
                // a number, the classes then match, and the numeric check below returns true.
                if ((a instanceof NumberValue) && (b instanceof StringValue)) {
                    b = new NumberValue(b.numberValue());
                } else if ((a instanceof StringValue) && (b instanceof NumberValue)) {
                    a = new NumberValue(a.numberValue());
                } else if (a instanceof BooleanValue) {
                    a = new NumberValue(a.numberValue());
                } else if (b instanceof BooleanValue) {
                    b = new NumberValue(b.numberValue());
                } else if (((a instanceof StringValue) || (a instanceof NumberValue)) && (b instanceof ReferenceValue)) {
                    b = new StringValue(b.value());
                } else if ((a instanceof ReferenceValue) && ((b instanceof StringValue) || (b instanceof NumberValue))) {
                    a = new StringValue(a.value());
                } else {
                    return false;
                }
            } else {
                return true;
            }
        }
        if ((a instanceof UndefinedValue) || (a instanceof NullValue)) {
            return true;
        }
        // NaN is unequal to everything, itself included.
        if (a instanceof NumberValue) {
            return !Double.isNaN(a.numberValue().doubleValue()) &&
                    !Double.isNaN(b.numberValue().doubleValue()) &&
                    a.numberValue().doubleValue() == b.numberValue().doubleValue();
        }
        if (a instanceof StringValue) {
            return a.value().equals(b.value());
        }
        if (a instanceof BooleanValue) {
            return a.booleanValue().equals(b.booleanValue());
        }
        // Remaining types, such as references, are equal only when they are the same object.
        return a == b;
    }

    public static boolean isLessThan(Value a, Value b) {
        if (a instanceof ReferenceValue) {
            a = new StringValue(a.value());
        }
        if (b instanceof ReferenceValue) {
            b = new StringValue(b.value());
        }
        // Two strings compare by String.compareTo, that is by UTF-16 code unit, so "10" sorts
        // before "9".
        if ((a instanceof StringValue) && (b instanceof StringValue)) {
            return a.value().compareTo(b.value()) < 0;
        }
        double x = a.numberValue();
        double y = b.numberValue();
        if (!Double.isNaN(x) && !Double.isNaN(y)) {
            // Positive and negative zero are treated as equal
            if ((x == 0.0d && y == -0.0d) || (x == -0.0d && y == 0.0d)) {
                return false;
            }
            return Double.compare(x, y) < 0;
        }
        // Any NaN operand makes the comparison false.
        return false;
    }

    @Override
    public final Value evaluate(String operator, Evaluator evaluator, List args) {
        ArgumentChecker.checkArgumentCount(ArgumentChecker.getOperator(operator), 2, args);
        Value a = evaluator.evaluate((Value) args.get(0));
        Value b = evaluator.evaluate((Value) args.get(1));
        boolean result;
        switch (ArgumentChecker.getOperator(operator)) {
            case EQUALS:
                result = isEqual(a, b);
                break;
            case NOT_EQUALS:
                result = !isEqual(a, b);
                break;
            case LESS_THAN:
                result = isLessThan(a, b);
                break;
            case LESS_THAN_EQUALS:
                result = isLessOrEqual(a, b);
                break;
            case GREATER_THAN:
                result = isLessThan(b, a);
                break;
            case GREATER_THAN_EQUALS:
                result = isLessOrEqual(b, a);
                break;
            case IDENTITY_NOT_EQUALS:
                result = !ArgumentChecker.isSameReference(a, b);
                break;
            case IDENTITY_EQUALS:
                result = ArgumentChecker.isSameReference(a, b);
                break;
            // Operators not matched above are handed to the superclass's evaluateDefault.
            default:
                return super.evaluateDefault(operator);
        }
        if (result) {
            return Value.TRUE;
        }
        return Value.FALSE;
    }
}
