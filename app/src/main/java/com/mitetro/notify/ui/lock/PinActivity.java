/*
 * Runs a PIN keypad screen with four dots in one of the PinMode modes, and its window is marked
 * secure. onCreate builds the binding from the inflated layout, reads the mode and is_change
 * extras that createIntent writes, picks the title, and attaches handlers to the ten digit keys,
 * the backspace key and the back button. The length of enteredDigits decides how many dots
 * updateDots fills. setProcessing and showError share the pin_error text view: one uses it for a
 * working message, the other for an error that also clears the digits. onPinVerified either closes
 * the screen or routes a failure through both of them.
 */
package com.mitetro.notify.ui.lock;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.mitetro.notify.R;

import java.util.Iterator;
import java.util.List;

import unnamed.ActivityPinBinding;
import unnamed.AndroidCompat;
import unnamed.BackPressCallback;
import unnamed.BackspaceClickListener;
import androidx.appcompat.app.AppCompatActivity;
import unnamed.Check;
import unnamed.ClickHandler;
import kotlin.Pair;
import unnamed.KeyPadKeyBinding;
import kotlin.collections.CollectionsKt;
import unnamed.LockManager;
import unnamed.PinMode;

public final class PinActivity extends AppCompatActivity {
    /**
     * Read from the mode extra in onCreate and set to VERIFY when that extra is absent.
     */
    public PinMode mode;
    /**
     * Created in onCreate from this activity, after the content view is set.
     */
    public LockManager pinStore;
    public ActivityPinBinding binding;
    /**
     * Its length decides how many dots updateDots fills; showError empties it so a new attempt
     * starts with no dots.
     */
    public final StringBuilder enteredDigits = new StringBuilder();
    public String savedPin;
    public boolean isConfirming;
    /**
     * Set by setProcessing together with showing or hiding the processing message.
     */
    public boolean isProcessing;

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        List digits;
        super.onCreate(savedInstanceState);
        // Keep the PIN screen out of screenshots and the recents preview
        this.getWindow().setFlags(WindowManager.LayoutParams.FLAG_SECURE, WindowManager.LayoutParams.FLAG_SECURE);
        // Inflated with no parent and attachToRoot false; setContentView attaches it only once
        // every required view has been found.
        View rootView = this.getLayoutInflater().inflate(R.layout.activity_pin, null, false);
        int id = R.id.dot_0;
        ImageView dot0 = (ImageView) AndroidCompat.findChildViewById(rootView, R.id.dot_0);
        if (dot0 != null) {
            id = R.id.dot_1;
            ImageView dot1 = (ImageView) AndroidCompat.findChildViewById(rootView, R.id.dot_1);
            if (dot1 != null) {
                id = R.id.dot_2;
                ImageView dot2 = (ImageView) AndroidCompat.findChildViewById(rootView, R.id.dot_2);
                if (dot2 != null) {
                    id = R.id.dot_3;
                    ImageView dot3 = (ImageView) AndroidCompat.findChildViewById(rootView, R.id.dot_3);
                    if (dot3 != null) {
                        id = R.id.dots_row;
                        // dots_row is only checked for presence and is not kept in the binding.
                        if ((LinearLayout) AndroidCompat.findChildViewById(rootView, R.id.dots_row) != null) {
                            id = R.id.key_0;
                            View key0View = AndroidCompat.findChildViewById(rootView, R.id.key_0);
                            if (key0View != null) {
                                // Each key view is wrapped by KeyPadKeyBinding.bind; its label
                                // view is what onCreate later fills with a digit and makes
                                // clickable.
                                KeyPadKeyBinding btn0 = KeyPadKeyBinding.bind(key0View);
                                id = R.id.key_1;
                                View key1View = AndroidCompat.findChildViewById(rootView, R.id.key_1);
                                if (key1View != null) {
                                    KeyPadKeyBinding btn1 = KeyPadKeyBinding.bind(key1View);
                                    id = R.id.key_2;
                                    View key2View = AndroidCompat.findChildViewById(rootView, R.id.key_2);
                                    if (key2View != null) {
                                        KeyPadKeyBinding btn2 = KeyPadKeyBinding.bind(key2View);
                                        id = R.id.key_3;
                                        View key3View = AndroidCompat.findChildViewById(rootView, R.id.key_3);
                                        if (key3View != null) {
                                            KeyPadKeyBinding btn3 = KeyPadKeyBinding.bind(key3View);
                                            id = R.id.key_4;
                                            View key4View = AndroidCompat.findChildViewById(rootView, R.id.key_4);
                                            if (key4View != null) {
                                                KeyPadKeyBinding btn4 = KeyPadKeyBinding.bind(key4View);
                                                id = R.id.key_5;
                                                View key5View = AndroidCompat.findChildViewById(rootView, R.id.key_5);
                                                if (key5View != null) {
                                                    KeyPadKeyBinding btn5 = KeyPadKeyBinding.bind(key5View);
                                                    id = R.id.key_6;
                                                    View key6View = AndroidCompat.findChildViewById(rootView, R.id.key_6);
                                                    if (key6View != null) {
                                                        KeyPadKeyBinding btn6 = KeyPadKeyBinding.bind(key6View);
                                                        id = R.id.key_7;
                                                        View key7View = AndroidCompat.findChildViewById(rootView, R.id.key_7);
                                                        if (key7View != null) {
                                                            KeyPadKeyBinding btn7 = KeyPadKeyBinding.bind(key7View);
                                                            id = R.id.key_8;
                                                            View key8View = AndroidCompat.findChildViewById(rootView, R.id.key_8);
                                                            if (key8View != null) {
                                                                KeyPadKeyBinding btn8 = KeyPadKeyBinding.bind(key8View);
                                                                id = R.id.key_9;
                                                                View key9View = AndroidCompat.findChildViewById(rootView, R.id.key_9);
                                                                if (key9View != null) {
                                                                    KeyPadKeyBinding btn9 = KeyPadKeyBinding.bind(key9View);
                                                                    id = R.id.key_backspace;
                                                                    ImageButton backspaceButton = (ImageButton) AndroidCompat.findChildViewById(rootView,
                                                                            R.id.key_backspace);
                                                                    if (backspaceButton != null) {
                                                                        id = R.id.pin_error;
                                                                        TextView pinError = (TextView) AndroidCompat.findChildViewById(rootView,
                                                                                R.id.pin_error);
                                                                        if (pinError != null) {
                                                                            id = R.id.pin_title;
                                                                            TextView pinTitle = (TextView) AndroidCompat.findChildViewById(rootView,
                                                                                    R.id.pin_title);
                                                                            if (pinTitle != null) {
                                                                                LinearLayout rootLayout = (LinearLayout) rootView;

                                                                                // Built only after all eighteen lookups succeed, so
                                                                                // every view passed in is non-null.
                                                                                binding = new ActivityPinBinding(rootLayout,
                                                                                        dot0, dot1, dot2, dot3,
                                                                                        btn0, btn1, btn2, btn3, btn4, btn5, btn6, btn7, btn8, btn9,
                                                                                        backspaceButton, pinError, pinTitle);

                                                                                // Runs after the binding is complete, so a missing
                                                                                // view falls through to Check.fail before any
                                                                                // content has been set.
                                                                                setContentView(rootLayout);
                                                                                // Registered with this activity as lifecycle owner,
                                                                                // so BackPressCallback handles back only while the
                                                                                // activity is started and is removed when it is
                                                                                // destroyed.
                                                                                getOnBackPressedDispatcher().addCallback(this, new BackPressCallback(this));
                                                                                this.pinStore = new LockManager(this);

                                                                                String modeName = getIntent().getStringExtra("mode");
                                                                                // A name that matches no PinMode constant makes
                                                                                // valueOf throw IllegalArgumentException; only a
                                                                                // missing extra falls back to VERIFY.
                                                                                mode = PinMode.valueOf(modeName != null ? modeName : "VERIFY");

                                                                                boolean isChange = getIntent().getBooleanExtra("is_change", false);

                                                                                // CREATE shows pin_create_title whatever is_change
                                                                                // holds. Any other mode lets is_change decide: a
                                                                                // VERIFY intent with is_change true shows
                                                                                // pin_enter_current_title, and one with false shows
                                                                                // pin_enter_title.
                                                                                binding.pinTitle.setText(
                                                                                        mode == PinMode.CREATE
                                                                                                ? R.string.pin_create_title
                                                                                                : isChange ? R.string.pin_enter_current_title : R.string.pin_enter_title
                                                                                );

                                                                                // Pairs each key's label view with its digit string.
                                                                                // key0 is listed last, which only changes the order
                                                                                // in which listeners are attached.
                                                                                digits = CollectionsKt.listOf(
                                                                                        new Pair(binding.key1.label, "1"), new Pair(binding.key2.label, "2"),
                                                                                        new Pair(binding.key3.label, "3"), new Pair(binding.key4.label, "4"),
                                                                                        new Pair(binding.key5.label, "5"), new Pair(binding.key6.label, "6"),
                                                                                        new Pair(binding.key7.label, "7"), new Pair(binding.key8.label, "8"),
                                                                                        new Pair(binding.key9.label, "9"), new Pair(binding.key0.label, "0")
                                                                                );

                                                                                for (Iterator iterator = digits.iterator(); iterator.hasNext(); ) {
                                                                                    Pair item = (Pair) iterator.next();
                                                                                    TextView keyLabel = (TextView) item.getFirst();
                                                                                    final String digit = (String) item.getSecond();
                                                                                    keyLabel.setText(digit);
                                                                                    // Each ClickHandler is built from this activity and
                                                                                    // that key's digit, so each of the ten keys gets its
                                                                                    // own listener instance.
                                                                                    keyLabel.setOnClickListener(new ClickHandler(this, digit, (byte) 2));
                                                                                }

                                                                                binding.backspaceButton.setOnClickListener(new BackspaceClickListener(this, (byte) 7));
                                                                                // Draws the dots once at start; enteredDigits is
                                                                                // still empty on a new activity, so all four show
                                                                                // bg_pin_dot_empty.
                                                                                updateDots();
                                                                                // Returning here skips the Check.fail below, which
                                                                                // runs only when a lookup failed.
                                                                                return;
                                                                            }
                                                                        }
                                                                    }
                                                                }
                                                            }
                                                        }
                                                    }
                                                }
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        // Reached only when a lookup returned null. id names that view, e.g.
        // "com.mitetro.notify:id/key_5".
        Check.fail("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
    }

    public final void setProcessing(boolean processing) {
        this.isProcessing = processing;
        // INVISIBLE rather than GONE keeps the space of pin_error, so the layout does not jump
        // when the message appears or hides. Turning processing off hides the view but leaves its
        // last text in place.
        binding.pinError.setVisibility(processing ? View.VISIBLE : View.INVISIBLE);
        if (processing) {
            binding.pinError.setText(R.string.pin_processing);
        }
    }

    public final void showError(int messageRes) {
        binding.pinError.setText(messageRes);
        binding.pinError.setVisibility(View.VISIBLE);
        // Clearing the digits before updateDots empties all four dots, so the next attempt starts
        // from zero.
        enteredDigits.setLength(0);
        updateDots();
    }

    public final void updateDots() {
        List dots = CollectionsKt.listOf(
                binding.dot0, binding.dot1, binding.dot2, binding.dot3
        );
        int index = 0;

        // One dot is filled for every digit entered so far
        for (Iterator iterator = dots.iterator(); iterator.hasNext(); ) {
            Object item = iterator.next();
            int nextIndex = index + 1;
            if (index < 0) {
                throw new ArithmeticException("Count overflow has happened.");
            }

            ImageView dot = (ImageView) item;
            // Dot i is filled while i is below the digit count. With two digits entered, dots 0
            // and 1 are filled and dots 2 and 3 are empty; a count above four still fills only the
            // four dots.
            dot.setImageResource(index < enteredDigits.length()
                    ? R.drawable.bg_pin_dot_filled
                    : R.drawable.bg_pin_dot_empty);
            index = nextIndex;
        }
    }

    /**
     * The end of a check: a right PIN (or a new one stored) answers RESULT_OK and closes the
     * screen; a wrong one shows pin_wrong and clears the dots for the next attempt.
     */
    public final void onPinVerified(boolean valid) {
        if (valid) {
            setResult(RESULT_OK);
            finish();
            return;
        }
        // setProcessing(false) must run before showError: it hides pin_error, and showError then
        // shows pin_wrong in it. The reverse order would leave the error hidden.
        setProcessing(false);
        showError(R.string.pin_wrong);
    }

    /**
     * The intent that opens this screen in mode; isChange asks for the current PIN before a new
     * one is set.
     */
    public static Intent createIntent(Context context, PinMode mode, boolean isChange) {
        Intent intent = new Intent(context, PinActivity.class);
        // The keys mode and is_change match what onCreate reads, and mode.name() comes back
        // through PinMode.valueOf there.
        intent.putExtra("mode", mode.name());
        intent.putExtra("is_change", isChange);
        return intent;
    }
}
