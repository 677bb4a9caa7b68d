/*
 * Wraps the result code and returned Intent, unexamined, into an ActivityResult.
 */
package app.result;

import android.content.Intent;

import androidx.activity.result.ActivityResult;

public final class IntentResultContract extends ResultContract {
    @Override
    public Object parseResult(final int resultCode, final Intent intent) {
        return new ActivityResult(resultCode, intent);
    }

    public IntentResultContract() {
        super(0);
    }
}
