/*
 * Common screen setup: keeps the launch intent's extras, sets the subclass's layout, then binds
 * its views.
 */
package unnamed;

import android.content.Context;
import android.os.Bundle;

import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;

import butterknife.ButterKnife;

public abstract class BaseActivity extends AppCompatActivity {
  public Context context = this;
  public Bundle extras;

  @Override
  public void onCreate(@Nullable Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    Bundle bundle = getIntent().getExtras();
    // Never null, so subclasses read extras without checking.
    extras = bundle != null ? bundle : new Bundle();
    setContentView(getLayoutId());
    // Must follow setContentView, which creates the views to bind.
    ButterKnife.bind(this);
  }

  public abstract int getLayoutId();
}
