/*
 * Drives ActivityCalculator, opened from the home list's fifth row, by clicking its keys and
 * reading the expression line (view) and the live result line (calCalResult). The tests cover
 * equals with the fraction menu, scientific functions, backspace that removes whole tokens, and
 * the hyperbolic function list. They also cover a start in multi-window mode, keeping the
 * expression across stop and restart, and a value sent in by intent. Every click idles the main
 * looper, so the result line has been recomputed before it is read.
 */
package com.talvevo.pranav.numbers2;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.widget.Spinner;
import android.widget.TextView;

import com.talvevo.pranav.util.constants;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;

import java.time.Duration;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

public class CalculatorTest extends AppTest {

    private static void press(Activity calculator, int... keys) {
        for (int key : keys) {
            click(calculator, key);
        }
    }

    private static void clear(Activity calculator) {
        // idleFor also runs work posted with a delay of up to one second, so whatever the
        // long-press clear schedules has finished.
        calculator.findViewById(R.id.extraBtnDel).performLongClick();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
    }

    private static String fraction(Activity calculator) {
        // The getFraction item shows its answer in a dialog; the text is read from the platform
        // message view of the latest dialog.
        shadowOf(calculator).clickMenuItem(R.id.getFraction);
        return ((TextView) dialog().findViewById(android.R.id.message)).getText().toString();
    }

    @Test
    public void equalsGivesTheResultAndTheMenuItsFraction() {
        Activity calculator = openFromHome(4);
        press(calculator, R.id.btnThree, R.id.extraBtnDiv, R.id.btnFour);
        // The result is shown as soon as the last key is typed: 3/4 gives 0.75 before equals is
        // pressed.
        assertEquals("0.75", text(calculator, R.id.calCalResult));
        press(calculator, R.id.btnEqual);
        assertEquals("3/4", fraction(calculator));

        clear(calculator);
        assertEquals("", text(calculator, R.id.view));
        press(calculator, R.id.btnTwo, R.id.btnDot, R.id.btnFive, R.id.btnEqual);
        assertEquals("5/2", fraction(calculator));
    }

    @Test
    public void theScientificPadEvaluatesFunctionsAndBackspaceTakesWholeTokens() {
        Activity calculator = openFromHome(4);
        // more switches to the scientific pad. btnC3 types "sin(", and sin 30 = 0.5 shows that the
        // angle is taken in degrees.
        press(calculator, R.id.more, R.id.btnC3, R.id.btnThree, R.id.btnZero);
        assertEquals("sin(30", text(calculator, R.id.view));
        assertEquals("0.5", text(calculator, R.id.calCalResult));
        // Two deletes remove the digits 0 and 3 one at a time; the third delete removes "sin(" as
        // a single token.
        press(calculator, R.id.del, R.id.del);
        assertEquals("sin(", text(calculator, R.id.view));
        press(calculator, R.id.del);
        assertEquals("", text(calculator, R.id.view));

        press(calculator, R.id.btnC11, R.id.btnNine, R.id.btnC9, R.id.extraBtnAdd, R.id.btnFive, R.id.btnC8);
        assertEquals("√(9)+5!", text(calculator, R.id.view));
        // √9 + 5! = 3 + 120 = 123.
        assertEquals("123", text(calculator, R.id.calCalResult));
        press(calculator, R.id.extraBtnMul, R.id.btnTwo, R.id.btnC12, R.id.btnOne, R.id.btnZero);
        // 3 + 120*2^10 = 3 + 122880 = 122883, so the power and factorial bind before the multiply,
        // and the multiply before the add.
        assertEquals("122883", text(calculator, R.id.calCalResult));
    }

    @Test
    public void aFactorialCountsOnEqualsUndoingAPowerOpensNoParenthesisAndTan90IsInfinite() {
        Activity calculator = openFromHome(4);
        press(calculator, R.id.btnFive, R.id.more, R.id.btnC8, R.id.btnEqual);
        // 5! = 120 is whole, so the fraction dialog prints it without a denominator.
        assertEquals("120", fraction(calculator));
        clear(calculator);
        press(calculator, R.id.btnTwo, R.id.extraBtnMul, R.id.btnC1, R.id.btnC14);
        assertEquals("2*e^", text(calculator, R.id.view));
        press(calculator, R.id.del, R.id.btnThree);
        // 6 is 2*3, so the single delete removed the power together with e and left no parenthesis
        // open that could change the product.
        assertEquals("6", text(calculator, R.id.calCalResult));
        clear(calculator);
        press(calculator, R.id.btnC1, R.id.btnC5, R.id.btnNine, R.id.btnZero);
        // tan 90° has no finite value and is shown as the infinity sign.
        assertEquals("\u221e", text(calculator, R.id.calCalResult));
    }

    @Test
    public void inMultiWindowModeTheHyperbolicKeyStillOpensItsList() {
        ActivityController<ActivityCalculator> controller = Robolectric.buildActivity(ActivityCalculator.class);
        // Multi-window mode is set on the shadow before setup, so the activity is already in that
        // mode while it is created.
        shadowOf(controller.get()).setInMultiWindowMode(true);
        Activity calculator = controller.setup().get();
        // No more is pressed here: the long press alone must still bring up the list.
        calculator.findViewById(R.id.btnC15).performLongClick();
        assertVisible(calculator.findViewById(R.id.hyper_fun));
    }

    @Test
    public void theExpressionSurvivesLeavingAndASentValueArrives() {
        ActivityMain home = home();
        click(home, R.id.fab);
        // The activity is built through its own controller rather than next(), so the test can
        // drive the later lifecycle steps itself.
        ActivityController<ActivityCalculator> controller = Robolectric.buildActivity(ActivityCalculator.class,
                new Intent(home, ActivityCalculator.class)).setup();
        ActivityCalculator calculator = controller.get();
        press(calculator, R.id.btnOne, R.id.btnTwo, R.id.extraBtnAdd, R.id.btnThree);
        assertEquals("15", text(calculator, R.id.calCalResult));
        shadowOf(calculator).clickMenuItem(R.id.action_settings);
        // Opening settings leaves the calculator; the controller then walks it back to resume, and
        // both lines must survive unchanged.
        controller.pause().stop().restart().start().resume();
        assertEquals("12+3", text(calculator, R.id.view));
        assertEquals("15", text(calculator, R.id.calCalResult));

        Activity sent = Robolectric.buildActivity(ActivityCalculator.class,
                new Intent(home, ActivityCalculator.class).putExtra(constants.RESULT_DATA, "54")).setup().get();
        assertEquals("54", text(sent, R.id.view));
    }

    @Test
    public void aLongPressOnTheHyperbolicKeyOpensItsListAndOnlyThePickIsAdded() {
        Activity calculator = openFromHome(4);
        Spinner functions = calculator.findViewById(R.id.hyper_fun);
        press(calculator, R.id.more);
        calculator.findViewById(R.id.btnC15).performLongClick();
        idle();
        // The long press only opens the list; the expression gets nothing until a function is
        // picked.
        assertEquals("", text(calculator, R.id.view));
        assertVisible(functions);

        // Position 2 is tanh, which is added through the spinner's listener and also becomes the
        // key's label.
        functions.setSelection(2);
        idle();
        assertEquals("tanh", text(calculator, R.id.btnC15));
        press(calculator, R.id.btnFour, R.id.btnFive, R.id.btnC9);
        // tanh(45) is within rounding of 1 and prints as 1.
        assertEquals("1", text(calculator, R.id.calCalResult));
        press(calculator, R.id.btnC15);
        // A plain click now types the function that was picked last.
        assertEquals("tanh(45)tanh(", text(calculator, R.id.view));
        calculator.findViewById(R.id.btnC15).performLongClick();
        // After another long press, picking position 1 appends "cosh(" and nothing else.
        functions.setSelection(1);
        idle();
        assertEquals("tanh(45)tanh(cosh(", text(calculator, R.id.view));
    }
}
