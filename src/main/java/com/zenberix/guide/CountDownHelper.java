package com.zenberix.guide;

import android.os.CountDownTimer;

public class CountDownHelper {

    public interface TimerCallback {
        void onFinish();
    }

    private final long total;
    private final long interval;
    private final TimerCallback callback;
    private CountDownTimer timer;
    private long left;

    public CountDownHelper(long total, long interval, TimerCallback callback) {
        this.total = total;
        this.interval = interval;
        this.callback = callback;
    }

    public void start() {
        cancel();
        run(total);
    }

    public void cancel() {
        pause();
        left = 0;
    }

    // 暂停，保留剩余时间
    public void pause() {
        if (timer != null) {
            timer.cancel();
            timer = null;
        }
    }

    public void resume() {
        if (timer == null && left > 0) {
            run(left);
        }
    }

    private void run(long millis) {
        left = millis;
        timer = new CountDownTimer(millis, interval) {
            @Override
            public void onTick(long millisUntilFinished) {
                left = millisUntilFinished;
            }

            @Override
            public void onFinish() {
                timer = null;
                left = 0;
                callback.onFinish();
            }
        }.start();
    }
}
