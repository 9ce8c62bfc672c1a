/*
 * Shows the splash layout, then after 2000 ms opens MainActivity in a fresh task and finishes this
 * activity and any below it with the same affinity; onDestroy drops the redirect if it is still
 * pending.
 */
package com.example.milanbhai.dailymessages;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.support.annotation.Nullable;

public class SplashActivity extends Activity
{
    private final Handler handler = new Handler();

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_splash);
        redirect();
    }


    public void redirect()
    {
        handler.postDelayed(new HomeRedirectRunnable(),2000);
    }

    /**
     * Leaving the splash within the 2000 ms, with back, cancels the redirect.
     */
    @Override
    protected void onDestroy() {
        handler.removeCallbacksAndMessages(null);
        super.onDestroy();
    }


    class HomeRedirectRunnable implements Runnable
    {
        @SuppressLint("WrongConstant")
        @Override
        public void run() {

            Intent main_intent=new Intent(SplashActivity.this, MainActivity.class);
            // CLEAR_TASK takes effect only together with NEW_TASK; with both, MainActivity becomes
            // the only activity in its task.
            main_intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK);
            main_intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
            main_intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);

            startActivity(main_intent);
            finishAffinity();
        }
    }
}
