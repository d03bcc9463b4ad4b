/*
 * Provides a game search screen whose results come through a SearchGameMenu bound to a
 * swipe-limited view pager. Each text edit and each submit tap send one of two DataManager
 * requests: the hot-game list when the input is empty, or a "game" association query for the typed
 * text. A submit also closes the keyboard and jumps the menu back to its first page.
 */
package com.bradatia.component.activity;

import android.text.Editable;
import android.text.TextWatcher;
import android.widget.EditText;
import android.widget.ImageView;

import com.bradatia.R;
import com.bradatia.component.menu.SearchGameMenu;
import com.bradatia.data.DataManager;
import com.bradatia.framework.activity.TBaseActivity;
import com.bradatia.utils.InputUtil;
import com.bradatia.utils.OverscrollDecorHelper;
import com.bradatia.views.CustomViewPager;

public class SearchGameActivity extends TBaseActivity {


    private EditText input;
    private ImageView submit;
    private CustomViewPager viewPager;
    private SearchGameMenu searchGameMenu;


    @Override
    public int getContentView() {
        return R.layout.activity_searchgame;
    }

    @Override
    public void beforeOnCreate() {
        super.beforeOnCreate();

        setSystemBar(true);
    }

    @Override
    public void afterOnCreate() {
        super.afterOnCreate();

        setStatusBar(-1,true);

        setAbTitle(R.string.searchgame_title);
    }

    @Override
    public void initView() {
        input = (EditText) findViewById(R.id.searchgame_input);
        submit = (ImageView) findViewById(R.id.searchgame_sumit);
        viewPager = (CustomViewPager) findViewById(R.id.viewpager);
        searchGameMenu = (SearchGameMenu) findViewById(R.id.searchGameMenu);

        // Views and the click handler are wired before super.initView runs. The base
        // initialisation can then rely on them being set.
        submit.setOnClickListener(v -> onClick());

        super.initView();
        OverscrollDecorHelper.viewPager(viewPager);

        // Binds the menu to the pager so the menu's pages are shown through it. This must follow
        // the overscroll setup above.
        searchGameMenu.init(this, viewPager);

        input.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // Runs after every edit, so each keystroke sends a new request. Clearing the field
                // switches back to the hot-game list.
                if (getInput().equals(""))
                    DataManager.hotGameList();
                else
                    DataManager.associate201("game", getInput());

            }
        });
    }

    @Override
    public void loadData() {
        super.loadData();
    }

    public void onClick() {
        try {
            // Closing the keyboard is wrapped so that a failure there is only printed and the
            // search still runs.
            InputUtil.closeKeyboard(this);
        } catch (Exception e) {
            e.printStackTrace();
        }

        if (getInput().equals("")) {
            DataManager.hotGameList();
        } else {
            DataManager.associate201("game", getInput());
        }
        // Returns the menu to page 0 so new results are shown from the first tab.
        searchGameMenu.setCurrentItem(0);


    }

    private String getInput() {
        // Returns "" when the editable is null, so callers can always compare the result with ""
        // without a null check.
        if (input.getText() != null) {
            return input.getText().toString();
        }

        return "";
    }


}
