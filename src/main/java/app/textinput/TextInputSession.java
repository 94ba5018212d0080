/*
 * Static entry points that take a platform text input service plus layout or bounds data; every
 * body is empty, so calls return without touching the service or keyboard.
 */
package app.textinput;

import androidx.compose.ui.geometry.Rect;
import androidx.compose.ui.text.TextLayoutResult;
import androidx.compose.ui.text.input.OffsetMapping;
import androidx.compose.ui.text.input.PlatformTextInputService;
import androidx.compose.ui.text.input.TextFieldValue;

import kotlin.jvm.functions.Function1;

public abstract class TextInputSession {

    /**
     * All seven arguments, including the transform function and both rectangles, are left unread.
     */
    public static void updateTextLayoutResult(PlatformTextInputService platformTextInputService, TextFieldValue textFieldValue, OffsetMapping offsetMapping, TextLayoutResult textLayoutResult, Function1 textFieldToRootTransform, Rect innerTextFieldBounds, Rect decorationBoxBounds) {
    }

    public static void hideKeyboard(PlatformTextInputService service) {
    }

    public static void showKeyboard(PlatformTextInputService service, Rect rect) {
    }
}
