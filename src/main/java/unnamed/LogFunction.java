/*
 * Implements a script function named log that evaluates its arguments and hands them to the host's
 * LogWriter, with the console and file flags fixed at construction. It always returns undefined.
 */
package unnamed;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public final class LogFunction extends BaseFunction
{
    public final LogHost host;
    public final boolean logToConsole;
    public final boolean logToFile;

    public LogFunction(LogHost host, boolean logToConsole, boolean logToFile)
    {
        super("log");
        this.host = host;
        this.logToConsole = logToConsole;
        this.logToFile = logToFile;
    }

    @Override
    public final Value call(EvalContext ctx, List args)
    {
        TextFormat.validateArgs("log", 1, args);
        Value message;
        // A single argument is the message, written at level 3 with no format arguments.
        if(args.size() == 1)
        {
            // log(message)
            message = ((SessionUploader)ctx.evaluator).evaluate(ctx, (Value)args.get(0));
            ((LogWriter)host.wrapper).write(3, message.asString(), Collections.emptyList(), logToConsole, logToFile);
            return Value.UNDEFINED;
        }
        else
        {
            // log(level, message, ...)
            int level = TextFormat.toInt(((SessionUploader)ctx.evaluator).evaluate(ctx, (Value)args.get(0)).asNumber());
            // Maps the script's level to the writer's: 2 to 4, 3 to 1, 5 to 5, 6 to 2, anything
            // else to 3; for example, 7 becomes 3.
            switch(level)
            {
            case 2:
                level = 4;
                break;
            case 3:
                level = 1;
                break;
            case 5:
                level = 5;
                break;
            case 6:
                level = 2;
                break;
            default:
                level = 3;
            }
            message = ((SessionUploader)ctx.evaluator).evaluate(ctx, (Value)args.get(1));
            List messageArgs;
            if(args.size() == 2)
                messageArgs = Collections.emptyList();
            else
            {
                messageArgs = new ArrayList();
                // At most three extra arguments, indices 2 to 4, are evaluated and passed on; with
                // seven arguments the last two are never evaluated.
                for(int i = 2; i < Math.min(args.size(), 5); ++i)
                    messageArgs.add(((SessionUploader)ctx.evaluator).evaluate(ctx, (Value)args.get(i)).asString());
            }
            ((LogWriter)host.wrapper).write(level, message.asString(), messageArgs, logToConsole, logToFile);
        }
        return Value.UNDEFINED;
    }
}
