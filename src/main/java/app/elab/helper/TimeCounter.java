/*
 * Counts down on a TextView. On each tick of the CountDownTimer it writes the prefix and the
 * remaining time split into days, hours, minutes and seconds, and when time runs out it calls the
 * optional finish listener. The caller starts it with the inherited start().
 */
package app.elab.helper;

import android.os.CountDownTimer;
import android.widget.TextView;

import java.util.concurrent.TimeUnit;

public class TimeCounter extends CountDownTimer {
    private String prefix;
    private TextView txt;
    private OnFinishTimerListener onFinishTimerListener;

    public TimeCounter(long millisInFuture, long countDownInterval, TextView txt, String prefix, OnFinishTimerListener onFinishTimerListener) {
        super(millisInFuture, countDownInterval);
        this.txt = txt;
        this.prefix = prefix;
        this.onFinishTimerListener = onFinishTimerListener;
    }

    public interface OnFinishTimerListener {
        public void onFinish();
    }

    @Override
    public void onTick(long millisUntilFinished) {
        String date = getDateHourMinSecond(millisUntilFinished);
        this.txt.setText(this.prefix + " " + date);
    }

    @Override
    public void onFinish() {
        if (onFinishTimerListener != null) {
            onFinishTimerListener.onFinish();
        }
    }

    /**
     * Peels off whole days, then hours, minutes and seconds, subtracting each from millis; for
     * example, 90061000 ms gives 1 day, 1 hour, 1 minute and 1 second. Zero units are left out and
     * leftover milliseconds are dropped, so under one second the result is an empty string.
     */
    private String getDateHourMinSecond(long millis) {
        long days = TimeUnit.MILLISECONDS.toDays(millis);
        millis -= TimeUnit.DAYS.toMillis(days);
        long hours = TimeUnit.MILLISECONDS.toHours(millis);
        millis -= TimeUnit.HOURS.toMillis(hours);
        long minutes = TimeUnit.MILLISECONDS.toMinutes(millis);
        millis -= TimeUnit.MINUTES.toMillis(minutes);
        long seconds = TimeUnit.MILLISECONDS.toSeconds(millis);
        String date = "";
        if(days>0){
            date=days+" "+"روز :  ";
        }
        if(hours>0){
            date+=hours+" "+"ساعت :  ";
        }
        if(minutes>0){
            date+=minutes+" "+"دقیقه :  ";

        }
        if(seconds>0){
            date+=seconds+" "+"ثانیه";
        }

        return  date;
    }
}
