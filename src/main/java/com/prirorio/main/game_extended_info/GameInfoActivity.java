/*
 * Shows one ticket's extended details: onCreate sets the layout, obtains a GameInfoViewModel, and
 * hands it to a GameInfoBinder that sets up the toolbar and then fills the views. The ticket comes
 * from the "lotto_ticket" key of the launching Intent and of any saved state, and each time it is
 * pushed to the view model before binding.
 */
package com.prirorio.main.game_extended_info;

import android.content.Intent;
import android.os.Bundle;
import android.util.Log;

import androidx.appcompat.app.AppCompatActivity;
import androidx.lifecycle.ViewModelProvider;

import app.details.GameInfoBinder;
import app.details.GameInfoViewModel;

import com.prirorio.flscratchguide.R;
import com.prirorio.lottery.LottoTicket;

public class GameInfoActivity extends AppCompatActivity {

    public GameInfoViewModel viewModel;
    public GameInfoBinder presenter;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_game_info);
        // ViewModelProvider keyed to this activity returns the same view model across
        // configuration changes, while the binder is created fresh each time.
        viewModel = new ViewModelProvider(this).get(GameInfoViewModel.class);
        presenter = new GameInfoBinder(this, viewModel);

        presenter.setupCustomToolbar();

        Intent intent = getIntent();
        if (intent != null) {
            LottoTicket lottoTicket = intent.getParcelableExtra("lotto_ticket");
            if (lottoTicket != null) {
                Log.d("GameInfoActivity", "lottoTicket != null from Intent. Initializing views");
                viewModel.updateTicket(lottoTicket);
                presenter.bind(lottoTicket);
            }
        }
        // Runs after the Intent check, so a ticket found here replaces the Intent's one in both
        // the view model and the views.
        if(savedInstanceState != null) {
            LottoTicket lottoTicket = savedInstanceState.getParcelable("lotto_ticket");
            if (lottoTicket != null) {
                Log.d("GameInfoActivity", "lottoTicket != null from Bundle. Initializing views");
                viewModel.updateTicket(lottoTicket);
                presenter.bind(lottoTicket);
            }
        }


    }
    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    @Override
    public void onResume() {
        super.onResume();
    }
}
