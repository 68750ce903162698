/*
 * Runs four independent 60-second resend countdowns, for withdrawal, registration, settlement and
 * password recovery. Their state lives in static fields shared across the whole process. Each
 * start method stores the caller's listener and creates and starts a timer only if none is
 * running. It clears the matching enabled flag until the timer finishes. Ticks every 100 ms are
 * turned into a formatted seconds string for the listener. unRegist drops all listeners without
 * stopping timers, while resetAll stops all timers and reopens their flags without notifying
 * anyone.
 */
package com.eldetix.greetblessowner.helper;

import android.os.CountDownTimer;

import com.eldetix.greetblessowner.R;
import com.valsavan.base.app.App;

public class CountDownUtils {

    /**
     * Callers read these public flags to tell whether a countdown may start. Each is false from
     * its start until onFinish or resetAll.
     */
    public static boolean withDrawalEnabled = true;
    public static boolean registEnabled = true;
    public static boolean settleEnabled = true;
    public static boolean findPwdEnabled = true;

    /**
     * Each countdown has one listener and one timer. The timer is null whenever that countdown is
     * idle.
     */
    private static CountDownListener withDrawalListener;
    private static CountDownTimer withDrawalTimer;

    private static CountDownListener registListener;
    private static CountDownTimer registTimer;

    private static CountDownListener settleListener;
    private static CountDownTimer settleTimer;

    private static CountDownListener findPwdListener;
    private static CountDownTimer findPwdTimer;


    /**
     * Calling again while the timer runs only swaps in the new listener and returns the running
     * timer, so a recreated screen can reattach without restarting the 60 s.
     */
    public static CountDownTimer withDrawalCountDown(CountDownListener listener) {
        withDrawalListener = listener;
        if (withDrawalTimer == null) {
            withDrawalEnabled = false;

            // The timer runs 60000 ms in total with a 100 ms interval, so the text refreshes about
            // ten times per second.
            withDrawalTimer = new CountDownTimer(60000, 100) {
                @Override
                public void onTick(long millisUntilFinished) {
                    if (withDrawalListener != null) {
                        // Rounds to the nearest second: 59950 ms gives 59.95, shown as 60, and 400
                        // ms gives 0.
                        long count = Math.round(millisUntilFinished / 1000.0);
                        // The count is the only format argument passed to the resource string.
                        String sendText = String.format(App.context.getResources().getString(R.string.check_code_resend_time), count);
                        withDrawalListener.onTick(sendText);

                    }
                }

                @Override
                public void onFinish() {
                    // The listener is read at finish time, so after unRegist the flag and timer
                    // are still reset but nobody is told.
                    if (withDrawalListener != null) {
                        withDrawalListener.onFinish();
                    }
                    withDrawalEnabled = true;
                    // Clearing the field lets the next call create a fresh timer.
                    withDrawalTimer = null;
                }
            };
            withDrawalTimer.start();
        }
        return withDrawalTimer;


    }

    /**
     * Follows the same flow as the withdrawal countdown, using the registration fields.
     */
    public static CountDownTimer registCountDown(CountDownListener listener) {
        registListener = listener;
        if (registTimer == null) {
            registEnabled = false;

            registTimer = new CountDownTimer(60000, 100) {
                @Override
                public void onTick(long millisUntilFinished) {
                    if (registListener != null) {
                        long count = Math.round(millisUntilFinished / 1000.0);
                        String sendText = String.format(App.context.getResources().getString(R.string.check_code_resend_time), count);
                        registListener.onTick(sendText);

                    }
                }

                @Override
                public void onFinish() {
                    if (registListener != null) {
                        registListener.onFinish();
                    }
                    registEnabled = true;
                    registTimer = null;
                }
            };
            registTimer.start();
        }
        return registTimer;


    }


    /**
     * Follows the same flow as the withdrawal countdown, using the settlement fields.
     */
    public static CountDownTimer settleCountDown(CountDownListener listener) {
        settleListener = listener;
        if (settleTimer == null) {
            settleEnabled = false;

            settleTimer = new CountDownTimer(60000, 100) {
                @Override
                public void onTick(long millisUntilFinished) {
                    if (settleListener != null) {
                        long count = Math.round(millisUntilFinished / 1000.0);
                        String sendText = String.format(App.context.getResources().getString(R.string.check_code_resend_time), count);
                        settleListener.onTick(sendText);

                    }
                }

                @Override
                public void onFinish() {
                    if (settleListener != null) {
                        settleListener.onFinish();
                    }
                    settleEnabled = true;
                    settleTimer = null;
                }
            };
            settleTimer.start();
        }
        return settleTimer;
    }


    /**
     * Follows the same flow as the withdrawal countdown, using the password-recovery fields.
     */
    public static CountDownTimer findPwdCountDown(CountDownListener listener) {
        findPwdListener = listener;
        if (findPwdTimer == null) {
            findPwdEnabled = false;

            findPwdTimer = new CountDownTimer(60000, 100) {
                @Override
                public void onTick(long millisUntilFinished) {

                    if (findPwdListener != null) {
                        long count = Math.round(millisUntilFinished / 1000.0);
                        String sendText = String.format(App.context.getResources().getString(R.string.check_code_resend_time), count);
                        findPwdListener.onTick(sendText);
                    }
                }

                @Override
                public void onFinish() {

                    if (findPwdListener != null) {
                        findPwdListener.onFinish();
                    }
                    findPwdEnabled = true;
                    findPwdTimer = null;
                }
            };
            findPwdTimer.start();
        }
        return findPwdTimer;
    }


    /**
     * Call this when the listening screen goes away. Running timers keep ticking and still reopen
     * their flags when they end.
     */
    public static void unRegist() {
        registListener = null;
        withDrawalListener = null;
        settleListener = null;
        findPwdListener = null;

    }


    /**
     * cancel() stops a timer without calling onFinish, so no listener gets a finish callback here.
     * Each flag is reset here directly instead.
     */
    public static void resetAll() {
        if (registTimer != null) {
            registTimer.cancel();
            registTimer = null;
            registEnabled = true;
        }
        if (withDrawalTimer != null) {
            withDrawalTimer.cancel();
            withDrawalTimer = null;
            withDrawalEnabled = true;
        }
        if (settleTimer != null) {
            settleTimer.cancel();
            settleTimer = null;
            settleEnabled = true;
        }
        if (findPwdTimer != null) {
            findPwdTimer.cancel();
            findPwdTimer = null;
            findPwdEnabled = true;
        }
    }

    /**
     * onTick receives the already formatted text. onFinish fires once, when the full 60 s have
     * elapsed.
     */
    public interface CountDownListener {

        void onFinish();

        void onTick(String sendText);
    }

}
