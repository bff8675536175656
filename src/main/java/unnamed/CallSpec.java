/*
 * Turns the "name" string of a JSON object into a list of CallSpec entries, each holding one call
 * string, its recognized CallType and its quoted arguments. parseCalls splits the string on ';'
 * through splitCalls, keeps only the calls whose CallType.fromName is not None, and fills args
 * through parseArgs. applyTidCall then takes one such spec and, when its arguments are "tid" plus
 * two IDs, swaps the first ID for the second in TidStore.
 */
package unnamed;

import android.text.TextUtils;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONObject;

public class CallSpec {

    public String[] args;
    public String name;
    public CallType type;

    public CallSpec(String name, CallType type) {
        this.name = name;
        this.type = type;
    }

    /**
     * parse json object --> call specs
     * @param json json object
     * @return call specs
     */
    public static List<CallSpec> parseCalls(JSONObject json) {
        List<CallSpec> result = new ArrayList<>();
        if (json == null) {
            return result;
        }
        // A missing "name" becomes the empty string, which splitCalls turns into null.
        String[] calls = splitCalls(json.optString("name", ""));
        if (calls == null) {
            return result;
        }
        for (int i = 0; i < calls.length; i++) {
            CallType type = CallType.fromName(calls[i]);
            // Calls whose type is None are dropped, so the result can be shorter than the split
            // array.
            if (type != CallType.None) {
                CallSpec spec = new CallSpec(calls[i], type);
                // args stays null when the call has no well-formed parentheses.
                spec.args = parseArgs(calls[i]);
                result.add(spec);
            }
        }
        return result;
    }

    public static void applyTidCall(CallSpec call) {
        String[] args = call.getArgs();
        // Exactly three arguments are required: the key, the old ID and the new ID. For example,
        // "x('tid','a','b')" gives ["tid","a","b"].
        if (args == null || args.length != 3) {
            return;
        }
        String key = args[0];
        if (!TextUtils.equals("tid", key)) {
            return;
        }
        TidStore storage = TidStore.getInstance(AppContextHolder.getInstance().getContext());
        String originalId = args[1];
        String newId = args[2];
        // If either ID is empty, the store is left unchanged.
        if (!TextUtils.isEmpty(originalId) && !TextUtils.isEmpty(newId)) {
            storage.replace(originalId, newId);
        }
    }

    /**
     * name: xxx1(1,2,3);xxx2(4,5,6)
     * @return the calls, or null when the name is empty
     */
    public static String[] splitCalls(String command) {
        if (!TextUtils.isEmpty(command)) {
            return command.split(";");
        }
        return null;
    }

    /**
     * command: xxx('xxx1','xxx2','xxx3')
     */
    public static String[] parseArgs(String command) {
        List<String> result = new ArrayList<>();
        int start = command.indexOf('(');
        int end = command.lastIndexOf(')');
        // Needs a '(' that comes before the last ')'; otherwise there is no argument list.
        if (start == -1 || end == -1 || end <= start) {
            return null;
        }
        String argsStr = command.substring(start + 1, end);
        // Splits on quote, comma, quote with optional spaces around the comma. For example, "'a' ,
        // 'b','c'" gives "'a", "b", "c'". The limit of -1 keeps empty trailing pieces, and "f()"
        // gives one empty argument.
        String[] args = argsStr.split("' *, *'", -1);
        for (String s : args) {
            s = s.trim();
            // Strips every remaining single and double quote, including any inside an argument.
            s = s.replaceAll("'","");
            s = s.replaceAll("\"","");
            result.add(s);
        }
        return result.toArray(new String[0]);
    }

    public CallType getType() {
        return this.type;
    }

    public String[] getArgs() {
        return args;
    }
}
