package app.quiz.cards;

import android.view.View;
import android.widget.ProgressBar;

import com.quiz.rrb.R;
import com.quiz.rrb.category.Geography;
import com.yuyakaido.android.cardstackview.Direction;

public class GeographyCardSwipeListener implements c.e.a.a.a {
    private final Geography geography;

    public GeographyCardSwipeListener(Geography geography) {
        this.geography = geography;
    }

    @Override
    public void a(Direction direction, float ratio) {

    }

    @Override
    public void c(View view, int position) {
        // Zero both the stored value and the bar before the timer for this card starts.
        ProgressBar progressBar = view.findViewById(R.id.QnaProgressBar_0);
        geography.progressValue = 0;
        progressBar.setProgress(geography.progressValue);
        geography.setCountDownTimer(view);
    }

    @Override
    public void b(View view, int position) {
        // timer is used without a null check, so it must already be set here.
        geography.timer.cancel();
    }

    @Override
    public void d() {

    }

    @Override
    public void f() {

    }

    @Override
    public void e(Direction direction) {

    }
}
