/*
 * Runs a four-function calculator whose display doubles as a password entry. Each button press
 * rewrites one expression string in onClick and writes it into the result field. The activity also
 * watches that field, and once the text equals the stored calculator password, or no password is
 * stored, it opens MainActivity and closes itself. The expression holds at most one pending
 * operation: pressing an operator when a second operand already exists first evaluates the pending
 * one, then appends the new operator. onCreate must load the password before initView reads it for
 * the tip, and find the views before bindButtons uses them.
 */
package com.telravio.privacy.ui.settingspwd;

import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;

import androidx.appcompat.app.AppCompatActivity;

import com.allen.library.shape.ShapeButton;
import com.allen.library.shape.ShapeFrameLayout;
import com.allen.library.shape.ShapeTextView;
import com.telravio.expert.R;
import com.telravio.privacy.ui.main.MainActivity;

import java.util.Locale;

import unnamed.UserSession;

public class CalculatorActivity extends AppCompatActivity implements View.OnClickListener, TextWatcher {

    /**
     * Read once in onCreate; an empty value makes the first text change open MainActivity.
     */
    private String password;

    private ShapeButton zeroDoubleButton, zeroButton, oneButton, twoButton, threeButton, fourButton, fiveButton;
    private ShapeButton sixButton, sevenButton, eightButton, nineButton, plusButton;
    private ShapeTextView pwdTipsView;
    private ShapeButton subtractButton, multiplyButton, divideButton, equalButton, dotButton;
    private ShapeButton percentButton;

    private ShapeFrameLayout deleteLayout;
    private ShapeButton clearButton;

    private EditText resultText;

    /**
     * The whole calculator state, kept in step with the display because onClick ends by writing it
     * into resultText.
     */
    private String expression = "";
    /**
     * Set by "=", so the next digit or dot starts fresh instead of extending the result.
     */
    private boolean justEvaluated = false;
    /**
     * These three flags are refreshed only by updateOperatorFlags, so callers must run it before
     * reading them.
     */
    private boolean hasLeadingNegativeMulti;
    private boolean hasLeadingNegativeSub;
    private boolean hasOperator;

    /**
     * Splits the expression into three cases by whether it starts with "-".
     * hasLeadingNegativeMulti is set for "-3×4" (or with + or ÷). hasLeadingNegativeSub is set for
     * "-3-4", where another "-" follows the sign. hasOperator is set for "3-4", which has no
     * leading sign. A lone "-3" sets none of them, so it counts as a plain number.
     */
    private void updateOperatorFlags() {
        hasLeadingNegativeMulti = expression.startsWith("-")
                && (expression.contains("+") || expression.contains("\u00D7") || expression.contains("\u00F7"));
        hasLeadingNegativeSub = expression.startsWith("-") && expression.lastIndexOf("-") != 0;
        hasOperator = !expression.startsWith("-")
                && (expression.contains("+") || expression.contains("-")
                || expression.contains("\u00D7") || expression.contains("\u00F7"));
    }

    /**
     * Picks the operator to split on in this order: first "+", then "×", then "÷", and last the
     * final "-". Taking the last "-" keeps a leading sign inside the first operand, so "-3-4"
     * splits into -3 and 4 and gives "-7". When the second operand is still empty, as in "3+", the
     * expression comes back unchanged.
     */
    private String evaluate() {
        String tempResult = null;
        updateOperatorFlags();

        // An "e" means the text is already a result in exponent notation, and parseDouble is never
        // tried on it.
        if (!expression.contains("e") && (hasLeadingNegativeMulti || hasOperator || hasLeadingNegativeSub)) {
            if (expression.contains("+")) {
                String temp1 = expression.substring(0, expression.indexOf("+"));
                String temp2 = expression.substring(expression.indexOf("+") + 1, expression.length());
                if (temp2.equals("")) {
                    tempResult = expression;
                } else {
                    // "%f" with Locale.US always prints six decimals with a dot, so 1.5+2 gives
                    // "3.500000", which is trimmed to "3.5".
                    tempResult = trimTrailingZeros(String.format(Locale.US, "%f", Double.parseDouble(temp1) + Double.parseDouble(temp2)));
                }
            } else if (expression.contains("\u00D7")) {
                String temp1 = expression.substring(0, expression.indexOf("\u00D7"));
                String temp2 = expression.substring(expression.indexOf("\u00D7") + 1, expression.length());
                if (temp2.equals("")) {
                    tempResult = expression;
                } else {
                    tempResult = trimTrailingZeros(String.format(Locale.US, "%f", Double.parseDouble(temp1) * Double.parseDouble(temp2)));
                }
            } else if (expression.contains("\u00F7")) {
                String temp1 = expression.substring(0, expression.indexOf("\u00F7"));
                String temp2 = expression.substring(expression.indexOf("\u00F7") + 1, expression.length());
                // Only a second operand of exactly "0" produces "error". The caller checks for
                // that string and then appends no operator.
                if (temp2.equals("0")) {
                    tempResult = "error";
                } else if (temp2.equals("")) {
                    tempResult = expression;
                } else {
                    tempResult = trimTrailingZeros(String.format(Locale.US, "%f", Double.parseDouble(temp1) / Double.parseDouble(temp2)));
                }
            } else if (expression.contains("-")) {
                String temp1 = expression.substring(0, expression.lastIndexOf("-"));
                String temp2 = expression.substring(expression.lastIndexOf("-") + 1, expression.length());
                if (temp2.equals("")) {
                    tempResult = expression;
                } else {
                    tempResult = trimTrailingZeros(String.format(Locale.US, "%f", Double.parseDouble(temp1) - Double.parseDouble(temp2)));
                }
            }

            // Results of ten or more characters switch to exponent form. For example,
            // 100000×100000 prints "10000000000.000000", trims to "10000000000" (11 characters)
            // and becomes "1.000000e+10".
            if (tempResult.length() >= 10) {
                tempResult = String.format(Locale.US, "%e", Double.parseDouble(tempResult));
            } else {
                if (tempResult.contains(".")) {
                    if (tempResult.substring(0, tempResult.indexOf(".")).length() >= 10) {
                        tempResult = String.format(Locale.US, "%e", Double.parseDouble(tempResult));
                    }
                }
            }
        } else {
            // Without a binary operator, the expression, including a lone negative number or a
            // result in exponent notation, is returned as is.
            tempResult = expression;
        }
        return tempResult;
    }

    private void bindButtons() {
        zeroDoubleButton.setOnClickListener(this);
        zeroButton.setOnClickListener(this);
        oneButton.setOnClickListener(this);
        twoButton.setOnClickListener(this);
        threeButton.setOnClickListener(this);
        fourButton.setOnClickListener(this);
        fiveButton.setOnClickListener(this);
        sixButton.setOnClickListener(this);
        sevenButton.setOnClickListener(this);
        eightButton.setOnClickListener(this);
        nineButton.setOnClickListener(this);
        plusButton.setOnClickListener(this);
        subtractButton.setOnClickListener(this);
        multiplyButton.setOnClickListener(this);
        divideButton.setOnClickListener(this);
        equalButton.setOnClickListener(this);
        dotButton.setOnClickListener(this);
        percentButton.setOnClickListener(this);
        deleteLayout.setOnClickListener(this);
        clearButton.setOnClickListener(this);
    }

    /**
     * Appends a digit ("00" for the double-zero key) to value and returns the new text. A number
     * without a dot is limited to 9 characters and one with a dot to 10. When an operator is
     * present, the limit applies only to the operand after it.
     */
    private String appendInput(String value, String digit) {
        String result = value;
        if (!justEvaluated) {
            // A result in exponent notation is dropped and replaced by "0" before the digit is
            // appended.
            if (result.contains("e")) result = "0";
            if (result.equals("0")) result = "0";
            if (result.equals("00")) result = "00";

            // Finds the operand being typed with the same split order as the keys use. "+" comes
            // first, then the last "-", so for "-5" the operand is "5" and the sign does not count
            // toward the length limit.
            if (result.contains("+") || result.contains("-")
                    || result.contains("\u00D7") || result.contains("\u00F7")) {
                String operand = null;
                if (result.contains("+")) {
                    operand = result.substring(result.indexOf("+") + 1);
                } else if (result.contains("-")) {
                    operand = result.substring(result.lastIndexOf("-") + 1);
                } else if (result.contains("\u00D7")) {
                    operand = result.substring(result.indexOf("\u00D7") + 1);
                } else if (result.contains("\u00F7")) {
                    operand = result.substring(result.indexOf("\u00F7") + 1);
                }
                // Right after an operator the operand is empty, so the digit is always added.
                if (result.substring(result.length() - 1).equals("+")
                        || result.substring(result.length() - 1).equals("-")
                        || result.substring(result.length() - 1).equals("\u00D7")
                        || result.substring(result.length() - 1).equals("\u00F7")) {
                    result += digit;
                } else {
                    if (operand.contains(".")) {
                        if (operand.length() < 10) result += digit;
                    } else {
                        if (operand.length() < 9) result += digit;
                    }
                }
            } else {
                if (result.contains(".")) {
                    if (result.length() < 10) result += digit;
                } else {
                    if (result.length() < 9) result += digit;
                }
            }
            justEvaluated = false;
        } else {
            // After "=" a new input starts from the pressed digit
            result = digit;
            justEvaluated = false;
        }
        return result;
    }

    /**
     * Must run after setContentView and before bindButtons, since every field here comes from
     * findViewById.
     */
    private void initView() {
        zeroDoubleButton = findViewById(R.id.num_zeroo);
        zeroButton = findViewById(R.id.num_zero);
        oneButton = findViewById(R.id.num_one);
        twoButton = findViewById(R.id.num_two);
        threeButton = findViewById(R.id.num_three);
        fourButton = findViewById(R.id.num_four);
        fiveButton = findViewById(R.id.num_five);
        sixButton = findViewById(R.id.num_six);
        sevenButton = findViewById(R.id.num_seven);
        eightButton = findViewById(R.id.num_eight);
        nineButton = findViewById(R.id.num_nine);
        plusButton = findViewById(R.id.plus_btn);
        pwdTipsView = findViewById(R.id.pwdTips);
        // The tip is shown only while the tip flag is unset and a password exists. It displays the
        // password and says it will not be shown again.
        if (UserSession.INSTANCE.isCalculatorTips() || TextUtils.isEmpty(password)) {
            pwdTipsView.setVisibility(View.INVISIBLE);
        } else {
            pwdTipsView.setVisibility(View.VISIBLE);
            pwdTipsView.setText("您的密码是：" + password + "\n下次进入不再提醒");
        }
        subtractButton = findViewById(R.id.subtract_btn);
        multiplyButton = findViewById(R.id.multiply_btn);
        divideButton = findViewById(R.id.divide_btn);
        equalButton = findViewById(R.id.equal_btn);
        dotButton = findViewById(R.id.dot_btn);
        percentButton = findViewById(R.id.percent_btn);
        deleteLayout = findViewById(R.id.delete_btn);
        clearButton = findViewById(R.id.ac_btn);

        resultText = findViewById(R.id.result_text);
        // Seeds the expression from the text the layout gives the field.
        expression = resultText.getText().toString();

        // The watcher is added after the initial text is read, so only later changes from onClick
        // are compared with the password.
        resultText.addTextChangedListener(this);
    }

    /**
     * Tells whether a binary operator already has a second operand, using the same flags and split
     * order as evaluate. "3+4" gives true, while "3+" and "-3" give false. Operator keys use this
     * to decide whether to evaluate before appending.
     */
    private boolean hasOperand() {
        boolean flag = false;
        updateOperatorFlags();

        if (hasLeadingNegativeMulti
                || hasOperator
                || hasLeadingNegativeSub) {
            if (expression.contains("+")) {
                String temp2 = expression.substring(expression.indexOf("+") + 1, expression.length());
                flag = !temp2.equals("");
            } else if (expression.contains("\u00D7")) {
                String temp2 = expression.substring(expression.indexOf("\u00D7") + 1, expression.length());
                flag = !temp2.equals("");
            } else if (expression.contains("\u00F7")) {
                String temp2 = expression.substring(expression.indexOf("\u00F7") + 1, expression.length());
                flag = !temp2.equals("");
            } else if (expression.contains("-")) {
                String temp2 = expression.substring(expression.lastIndexOf("-") + 1, expression.length());
                flag = !temp2.equals("");
            }
        }
        return flag;
    }

    /**
     * Removes a fractional part's trailing zeros and then a trailing dot, but only when a dot
     * appears after the first character. "3.500000" becomes "3.5" and "4.000000" becomes "4",
     * while "100" is left alone because it has no dot.
     */
    public static String trimTrailingZeros(String number) {
        if (number.indexOf(".") > 0) {
            number = number.replaceAll("0+?$", "");
            number = number.replaceAll("[.]$", "");
        }
        return number;
    }

    /**
     * Each case updates only the expression, and the single setText at the end shows it and runs
     * the password check. The early returns skip that display update.
     */
    @Override
    public void onClick(View view) {
        int id = view.getId();
        switch (id) {
            case R.id.num_zeroo:
                expression = appendInput(expression, "00");
                break;
            case R.id.num_zero:
                expression = appendInput(expression, "0");
                break;
            case R.id.num_one:
                expression = appendInput(expression, "1");
                break;
            case R.id.num_two:
                expression = appendInput(expression, "2");
                break;
            case R.id.num_three:
                expression = appendInput(expression, "3");
                break;
            case R.id.num_four:
                expression = appendInput(expression, "4");
                break;
            case R.id.num_five:
                expression = appendInput(expression, "5");
                break;
            case R.id.num_six:
                expression = appendInput(expression, "6");
                break;
            case R.id.num_seven:
                expression = appendInput(expression, "7");
                break;
            case R.id.num_eight:
                expression = appendInput(expression, "8");
                break;
            case R.id.num_nine:
                expression = appendInput(expression, "9");
                break;
            case R.id.plus_btn:
                // Any operator key pressed on an exponent result resets the display to "0" and
                // appends no operator.
                if (expression.contains("e")) {
                    expression = "0";
                } else {
                    // Chains operations: "3+4" followed by "+" evaluates to "7" and then shows
                    // "7+".
                    if (hasOperand()) {
                        expression = evaluate();
                        // On "error" the break leaves that text on screen with no operator added.
                        if (expression.equals("error")) break;
                        expression += "+";
                    } else {
                        // Clearing the flag means the next digit extends the result, turning "7+"
                        // into "7+5", instead of replacing it.
                        if (justEvaluated) justEvaluated = false;
                        // With nothing typed, the key does nothing and the display is not
                        // rewritten.
                        if (TextUtils.isEmpty(expression)) return;
                        // A trailing operator is swapped rather than stacked, so "3-" followed by
                        // "+" gives "3+".
                        if (expression.substring(expression.length() - 1).equals("-")) {
                            expression = expression.substring(0, expression.length() - 1) + "+";
                        } else if (expression.substring(expression.length() - 1).equals("\u00D7")) {
                            expression = expression.replace("\u00D7", "+");
                        } else if (expression.substring(expression.length() - 1).equals("\u00F7")) {
                            expression = expression.replace("\u00F7", "+");
                        } else if (!expression.substring(expression.length() - 1).equals("+")) {
                            expression += "+";
                        }
                    }
                }
                break;
            case R.id.subtract_btn:
                if (expression.contains("e")) {
                    expression = "0";
                } else {
                    if (hasOperand()) {
                        expression = evaluate();
                        if (expression.equals("error")) break;
                        expression += "-";
                    } else {
                        if (justEvaluated) justEvaluated = false;
                        if (TextUtils.isEmpty(expression)) return;
                        // A trailing "+" becomes "-". A leading sign comes only from results such
                        // as "3-5=" giving "-2", because a "-" pressed on empty input returns
                        // early.
                        if (expression.substring(expression.length() - 1).equals("+")) {
                            expression = expression.replace("+", "-");
                        } else if (expression.substring(expression.length() - 1).equals("\u00D7")) {
                            expression = expression.replace("\u00D7", "-");
                        } else if (expression.substring(expression.length() - 1).equals("\u00F7")) {
                            expression = expression.replace("\u00F7", "-");
                        } else if (!expression.substring(expression.length() - 1).equals("-")) {
                            expression += "-";
                        }
                    }
                }
                break;
            case R.id.multiply_btn:
                if (expression.contains("e")) {
                    expression = "0";
                } else {
                    if (hasOperand()) {
                        expression = evaluate();
                        if (expression.equals("error")) break;
                        expression += "\u00D7";
                    } else {
                        if (justEvaluated) justEvaluated = false;
                        if (TextUtils.isEmpty(expression)) return;
                        if (expression.substring(expression.length() - 1).equals("+")) {
                            expression = expression.replace("+", "\u00D7");
                        } else if (expression.substring(expression.length() - 1).equals("-")) {
                            expression = expression.substring(0, expression.length() - 1) + "\u00D7";
                        } else if (expression.substring(expression.length() - 1).equals("\u00F7")) {
                            expression = expression.replace("\u00F7", "\u00D7");
                        } else if (!expression.substring(expression.length() - 1).equals("\u00D7")) {
                            expression += "\u00D7";
                        }
                    }
                }
                break;
            case R.id.divide_btn:
                if (expression.contains("e")) {
                    expression = "0";
                } else {
                    if (hasOperand()) {
                        expression = evaluate();
                        if (expression.equals("error")) break;
                        expression += "\u00F7";
                    } else {
                        if (justEvaluated) justEvaluated = false;
                        if (TextUtils.isEmpty(expression)) return;
                        if (expression.substring(expression.length() - 1).equals("+")) {
                            expression = expression.replace("+", "\u00F7");
                        } else if (expression.substring(expression.length() - 1).equals("-")) {
                            expression = expression.substring(0, expression.length() - 1) + "\u00F7";
                        } else if (expression.substring(expression.length() - 1).equals("\u00D7")) {
                            expression = expression.replace("\u00D7", "\u00F7");
                        } else if (!expression.substring(expression.length() - 1).equals("\u00F7")) {
                            expression += "\u00F7";
                        }
                    }
                }
                break;
            // Stores the result and sets justEvaluated, so the next digit replaces the result and
            // the next dot gives "0.".
            case R.id.equal_btn:
                expression = evaluate();
                justEvaluated = true;
                break;
            // Adds a decimal point to the operand being typed, and skips it when that operand
            // already has a dot or has reached 9 characters.
            case R.id.dot_btn:
                if (!justEvaluated) {
                    if (!expression.contains("+")
                            && !expression.contains("-")
                            && !expression.contains("\u00D7")
                            && !expression.contains("\u00F7")) {
                        boolean hasDot = expression.contains(".");
                        if (expression.length() < 9) {
                            if (hasDot) return;
                            // An empty display becomes "0." instead of a bare ".".
                            expression = (TextUtils.isEmpty(expression) ? "0" : expression) + ".";
                        }
                    } else {
                        // Any "-" sends the expression here, including a leading sign, so "-5" has
                        // operand2 "5" and becomes "-5.".
                        String operand1 = null;
                        String operand2 = null;
                        if (expression.contains("+")) {
                            operand1 = expression.substring(0, expression.indexOf("+"));
                            operand2 = expression.substring(expression.indexOf("+") + 1, expression.length());
                        } else if (expression.contains("-")) {
                            operand1 = expression.substring(0, expression.indexOf("-"));
                            operand2 = expression.substring(expression.lastIndexOf("-") + 1, expression.length());
                        } else if (expression.contains("\u00D7")) {
                            operand1 = expression.substring(0, expression.indexOf("\u00D7"));
                            operand2 = expression.substring(expression.indexOf("\u00D7") + 1, expression.length());
                        } else if (expression.contains("\u00F7")) {
                            operand1 = expression.substring(0, expression.indexOf("\u00F7"));
                            operand2 = expression.substring(expression.indexOf("\u00F7") + 1, expression.length());
                        }

                        boolean hasDot = operand2.contains(".");
                        if (operand2.length() < 9) {
                            if (hasDot) return;
                            // A dot pressed right after an operator gets a leading zero, so "3+"
                            // becomes "3+0.".
                            if (operand2.equals("")) {
                                expression = expression + "0.";
                            } else {
                                expression = expression + ".";
                            }
                        }
                    }
                    justEvaluated = false;
                } else {
                    expression = "0.";
                    justEvaluated = false;
                }
                break;
            // Percent only applies to a bare number, which is divided by 100 and trimmed like a
            // result: "50" becomes "0.5". "0", empty input and "error" are left as they
            // are.
            case R.id.percent_btn:
                if (!expression.equals("error")) {
                    updateOperatorFlags();
                    if (!hasLeadingNegativeMulti
                            && !hasLeadingNegativeSub
                            && !hasOperator) {
                        if (expression.equals("0")) return;
                        if (TextUtils.isEmpty(expression)) return;
                        // The flags still treat a leading sign as part of the number, so "-50"
                        // becomes "-0.5".
                        expression = trimTrailingZeros(String.format(Locale.US, "%f", Double.parseDouble(expression) / 100.0));
                    }
                }
                break;
            case R.id.delete_btn:
                // Backspace on "error" restores "0". Otherwise it drops the last character, and
                // deleting the only character leaves an empty display.
                if (expression.equals("error")) {
                    expression = "0";
                } else {
                    if (expression.length() > 0) {
                        if (expression.length() <= 1) {
                            expression = "";
                        } else {
                            expression = expression.substring(0, expression.length() - 1);
                        }
                    }
                }
                break;
            case R.id.ac_btn:
                expression = "";
                break;
        }

        // Setting the text runs onTextChanged below, so every press that gets here is checked
        // against the password.
        resultText.setText(expression);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_calculator);
        // Must be read before initView, which uses it to decide whether the tip shows.
        password = UserSession.INSTANCE.getCalculatorPwd();
        initView();
        bindButtons();
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {

    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
        // s is the whole displayed text, so it matches only when the expression equals the
        // password exactly, as when the digits are typed with no operator. On a match, or when no
        // password is stored, the tip flag is saved so the tip stays hidden next time,
        // MainActivity is opened, and finish removes the calculator.
        if (TextUtils.equals(s, password) || TextUtils.isEmpty(password)) {
            UserSession.INSTANCE.saveCalculatorTips(true);
            startActivity(new Intent(CalculatorActivity.this, MainActivity.class));
            finish();
        }
    }

    @Override
    public void afterTextChanged(Editable s) {

    }
}
