package app.result;

import android.content.Intent;

public final class IntentResultContract extends ResultContract {
    @Override
    public Object parseResult(final int resultCode, final Intent intent) {
        // The result code and intent pass through unchanged.
        return new androidx.activity.result.ActivityResult(resultCode, intent);
    }

    public IntentResultContract() {
        // The base constructor ignores its argument.
        super(0);
    }
}
