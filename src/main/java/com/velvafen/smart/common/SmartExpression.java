/*
 * Evaluates semicolon-separated statements such as name=field.method(1,this) against a root object
 * by reflection and returns one Result per statement. The constructor strips newlines and splits
 * on ';'. evaluateAll then parses each non-blank statement into a Result, and evaluateChain walks
 * each well-formed one segment by segment. A segment containing both parentheses becomes a method
 * or constructor call, and any other segment becomes a field read. An optional <class> prefix
 * applies only to the first segment, and each later segment starts from the previous value.
 */
package com.velvafen.smart.common;

import java.util.ArrayList;
import java.util.List;
import java.util.regex.Pattern;

/**
 * 类 Ognl 的格式化处理
 * */
public class SmartExpression {
    /**
     * Left-hand names of assignments must start with a lowercase letter followed by word
     * characters: 'title' passes, 'Title' fails.
     */
    private final static Pattern identifierPattern = Pattern.compile("\\p{Lower}\\w*");
    /**
     * Plain digit strings become Integer arguments; a sign or a space keeps the argument a String.
     */
    private final static Pattern integerPattern = Pattern.compile("^[0-9]*$");
    private String[] expressions;

    public SmartExpression(String expression) {
        // Newlines are removed so that multi-line input forms one line before it is split into
        // statements.
        expression = expression.replaceAll("\n","");
        expressions = expression.split(";");
    }

    private Object[] parseArguments(Object target, String arguments) {
        if (Utils.isBlank(arguments)) {
            return new Object[0];
        }
        // Arguments are split on ',' with no trimming or quoting, and 'this' maps to the current
        // target. For example, '5,this,a' gives [5, target, "a"].
        String[] stringArgs = arguments.split(",");
        Object[] objectArgs = new Object[stringArgs.length];
        for(int i=0; i<stringArgs.length; i++) {
            String in = stringArgs[i];
            if (integerPattern.matcher(in).matches()) {
                objectArgs[i] = Integer.parseInt(in);
            } else if ("this".equals(in)) {
                objectArgs[i] = target;
            } else {
                objectArgs[i] = in;
            }
        }
        return objectArgs;
    }

    public static List<Result> evaluate(Object target, String expressions) {
        // Blank input or a null target gives an empty list without parsing anything.
        if (Utils.isBlank(expressions) || target == null) {
            return new ArrayList<Result>();
        }
        return new SmartExpression(expressions).evaluateAll(target);
    }

    private Result createResult(Object viewRoot, String expression) {
        Result result = new Result(expression);
        // Malformed statements are returned unevaluated, with success false and any parse message
        // in value.
        if (result.isWellFormed()) {
            evaluateChain(viewRoot, result);
        }
        return result;
    }

    private Object invokeMethod(Object target, String parameterTypeName, String expression) {
        // Splitting on '(' separates the name from the raw argument text, and removing ')' turns
        // 'get(2)' into name 'get' with arguments '2'.
        String[] methodNameWithArgs = expression.split("\\(");
        String methodName = methodNameWithArgs[0];
        Object[] args = parseArguments(target, methodNameWithArgs[1].replaceAll("\\)",""));
        ReflectUtils xposed;
        // A class name taken from the <class> prefix resolves the call against that class instead
        // of the current target.
        if (!Utils.isBlank(parameterTypeName)) {
            xposed = ReflectUtils.ofClass(parameterTypeName);
        } else {
            xposed = ReflectUtils.ofObject(target);
        }

        // The reserved name 'constructor' creates a new instance with the parsed arguments instead
        // of calling a method.
        if ("constructor".equals(methodName)) {
            return xposed.newInstance(args).get();
        }
        return xposed.method(methodName, args).get();
    }

    private Object readField(Object target, String parameterTypeName, String fieldName) {
        ReflectUtils xposed;
        if (!Utils.isBlank(parameterTypeName)) {
            xposed = ReflectUtils.ofClass(parameterTypeName);
        } else {
            xposed = ReflectUtils.ofObject(target);
        }
        return xposed.field(fieldName).get();
    }

    // 按 "." 逐段求值：带括号的为方法调用，否则为字段读取
    private void evaluateChain(Object target, Result result) {
        try {
            String exp = result.rightExpression;
            for (String field : exp.split("\\.")) {
                if (field.contains("(") && field.contains(")")) {
                    // takeTarget hands out the class name once and then returns null, so only the
                    // first segment starts from the named class.
                    target = invokeMethod(target, result.takeTarget(), field);
                } else {
                    target = readField(target, result.takeTarget(), field);
                }
            }
            result.success = true;
            result.value = target.toString();
        } catch (Throwable e) {
            // Any Throwable in the chain, including a null final value at toString, marks the
            // result failed and stores the exception's message as its value.
            e.printStackTrace();
            result.success = false;
            result.value = e.getMessage();
        }
    }

    public List<Result> evaluateAll(Object target) {
        List<Result> results = new ArrayList<Result>();
        for (String exp : expressions) {
            if (Utils.isBlank(exp) || target == null) {
                continue;
            }
            Result result = createResult(target, exp);
            results.add(result);
        }
        return results;
    }

    public static class Result {
        private String source;
        private String leftName = "unknown";
        private String rightExpression = "unknown";
        private String operator = "unknown";
        private boolean success = false;
        private String value;
        private String target;

        private Result(String exp) {
            this.source = exp;
            try {
                String[] array;
                // Statements containing '==' become 'equal'; otherwise they are split on '=' as
                // 'assign'. A parse exception is printed and leaves the 'unknown' defaults, so
                // isWellFormed rejects the statement.
                if (exp.contains("==")) {
                    array = exp.split("==");
                    operator = "equal";
                } else {
                    array = exp.split("=");
                    operator = "assign";
                    // Only assignments check the left name; a rejected name returns early with
                    // leftName still unknown and the message in value.
                    if (!identifierPattern.matcher(array[0]).matches()) {
                        value = "左侧变量名称不合法";
                        return;
                    }
                }
                leftName = array[0];
                rightExpression = array[1];
                // 右侧形如 <类名>表达式 时，以该类作为求值起点
                if (rightExpression.startsWith("<") && rightExpression.contains(">")) {
                    // For example, '<android.os.Build>MODEL' yields target 'android.os.Build' and
                    // rightExpression 'MODEL'.
                    array = rightExpression.replaceFirst("<","").split(">");
                    target = array[0];
                    rightExpression = array[1];
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        /**
         * Single-use read: returns the stored class name and clears it.
         */
        public String takeTarget() {
            String old = target;
            target = null;
            return old;
        }

        public String getLeftName() {
            return leftName;
        }

        public String getOperator() {
            return operator;
        }

        public String getValue() {
            return value;
        }

        /**
         * True only for an equal statement whose evaluated value string equals the left name. For
         * example, 'Foo==getName()' matches when the call returns 'Foo'.
         */
        public boolean isEqualMatch() {
            return leftName != null
                    && value != null
                    && "equal".equals(operator)
                    && leftName.equals(value);
        }

        public boolean isWellFormed() {
            return !"unknown".equals(leftName) && !"unknown".equals(rightExpression) && !"unknown".equals(operator);
        }

        public boolean isEqualOperator() {
            return "equal".equals(operator);
        }

        @Override
        public String toString() {
            return source + "," + value;
        }
    }
}
