/*
 * Country picker screen that lists countries from CountrySlideAdapter in a list with a letter
 * sidebar, filters them by search text, and returns the chosen country to the caller. Each change
 * to the search field either switches the adapter to search mode and runs a filter on the io
 * scheduler, or restores the full list. Both paths refresh the adapter and the sidebar letters on
 * the main thread. Tapping a country saves its English name through UserSPManager, puts it in the
 * result Intent under "result" and finishes. A global layout listener hides the sidebar while the
 * root layout is pushed up.
 */
package org.sydetix.dao.login;

import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewTreeObserver;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.core.content.ContextCompat;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.trello.rxlifecycle2.android.ActivityEvent;

import io.reactivex.Observable;
import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableOnSubscribe;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.List;

import org.sydetix.R;
import org.sydetix.base.core.BaseActivity;
import org.sydetix.dao.common.StickySidebarListViewModel;
import org.sydetix.dao.login.adapter.CountrySlideAdapter;
import org.sydetix.foundation.utils.CommonUtil;
import org.sydetix.foundation.utils.ConsumerObserver;
import org.telegram.messenger.LocaleController;
import org.telegram.sgnet.SGLoginRpc;

public class CountryActivity extends BaseActivity {
    @BindView(R.id.root_layout)
    View rootLayout;

    @BindView(R.id.header_bar)
    Toolbar mToolbar;
    @BindView(R.id.layout_content)
    RelativeLayout contentLayout;
    @BindView(R.id.et_country_select_input)
    EditText edSearchCountry;
    @BindView(R.id.layout_country_empty)
    View mEmptyLayout;
    /**
     * Created in setupData; the listeners attached earlier read it only when they fire, by which
     * time onCreate has finished.
     */
    private CountrySlideAdapter mAdapter;
    private boolean mSearchWas = false;
    private boolean mSearching = false;
    /**
     * Created in setupView and supplies both the list view and the sidebar used by every other
     * method.
     */
    private StickySidebarListViewModel sidebarListViewModel;

    LayoutChangeListener mLayoutChangeListener = new LayoutChangeListener();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_country_slide);
        ButterKnife.bind(this);
        setupView();
        setupListener();
        // Order matters: setupListener attaches to sidebarListViewModel.listView, which setupView
        // creates, and setupData attaches the adapter last.
        setupData();
    }

    private void setupView() {
        sidebarListViewModel = StickySidebarListViewModel.newInstance(contentLayout);
        // The empty layout appears whenever the adapter has no rows, for example when a search
        // matches no country.
        sidebarListViewModel.listView.setEmptyView(mEmptyLayout);
    }

    private void setupListener() {
        sidebarListViewModel.listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // A null item leaves the screen open and sets no result.
                final SGLoginRpc.GetCountryListResp.Country country = mAdapter.getItem(position);
                if (country != null) {
                    String countryEnglishName = country.getEnglishName();
                    // The English name is saved before the result is set, so it persists even if
                    // the caller ignores the result.
                    UserSPManager.saveCountryName(countryEnglishName);
                    Intent data = new Intent();
                    // The caller reads the chosen Country back from the result Intent under the
                    // key "result".
                    data.putExtra("result", country);
                    setResult(RESULT_OK, data);
                    finish();
                }
            }
        });

        sidebarListViewModel.listView.setOnScrollListener(new AbsListView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(AbsListView view, int scrollState) {
                // When the user starts dragging the list, the keyboard is hidden and focus is
                // taken off the search field.
                if (scrollState == SCROLL_STATE_TOUCH_SCROLL) {
                    hideKeyboard(getCurrentFocus());
                    edSearchCountry.clearFocus();
                }
            }

            @Override
            public void onScroll(AbsListView absListView, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
                // The call runs on every scroll callback, but only while fast scrolling is enabled
                // on the list.
                if (absListView.isFastScrollEnabled()) {
                    CommonUtil.clearDrawableAnimation(absListView);
                }
            }
        });

        edSearchCountry.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                // Trimming means text made only of spaces counts as empty and restores the full
                // list.
                String searchText = s.toString().trim();
                if (searchText.length() > 0) {
                    mAdapter.setSearchMode(true);
                    search(searchText);
                } else {
                    mAdapter.setSearchMode(false);
                    mAdapter.notifyDataSetChanged();
                    // Letters are read again after the mode change, so the sidebar matches the
                    // rows now shown.
                    sidebarListViewModel.sideBar.setLetterChars(mAdapter.getLetterChars());
                }
            }
        });
        rootLayout.getViewTreeObserver()
                .addOnGlobalLayoutListener(mLayoutChangeListener);
    }
    /**
     * Registered on the root layout's tree observer, so it runs after every layout pass, including
     * those caused by the soft keyboard opening or closing.
     */
    private class LayoutChangeListener implements ViewTreeObserver.OnGlobalLayoutListener {

        @Override
        public void onGlobalLayout() {
            // With a display 1920 pixels tall, a root bottom of 1500 (below 1620) hides the
            // sidebar, while 1800 shows it again.
            int height = getResources().getDisplayMetrics().heightPixels;

            // Hide the sidebar while the soft keyboard shrinks the layout
            if (rootLayout.getBottom() < (height - 300)) {
                sidebarListViewModel.sideBar.setVisibility(View.GONE);
            } else {
                sidebarListViewModel.sideBar.setVisibility(View.VISIBLE);
            }
        }
    }

    private void setupData() {
        mToolbar.setNavigationIcon(R.drawable.main_chats_back);
        TextView tvTitle = mToolbar.findViewById(R.id.tv_header_title);
        tvTitle.setText(LocaleController.getString("ChooseCountry", R.string.ChooseCountry));
        setSupportActionBar(mToolbar);
        // The action bar is non-null here because setSupportActionBar was just called with the
        // toolbar.
        getSupportActionBar().setDisplayHomeAsUpEnabled(false);
        getSupportActionBar().setDisplayShowTitleEnabled(false);
        mAdapter = new CountrySlideAdapter(this);

        sidebarListViewModel.sideBar.setTextColor(ContextCompat.getColor(this, R.color.color_8C8C8C));
        // The sidebar starts with the full list's letters, before any search has run.
        sidebarListViewModel.sideBar.setLetterChars(mAdapter.getLetterChars());

        // initListView attaches the adapter to the list view.
        sidebarListViewModel.initListView(this, mAdapter);
    }

    @OnClick(R.id.tv_header_back)
    public void onClickBack() {
        // No result is set here, so the caller gets Activity's default RESULT_CANCELED with no
        // data.
        finish();
    }

    @Override
    public void onResume() {
        super.onResume();
        if (mAdapter != null) {
            // The null check covers onResume running before setupData has created the adapter.
            mAdapter.notifyDataSetChanged();
        }
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == android.R.id.home) {
            // The home item cancels explicitly with no data Intent.
            setResult(RESULT_CANCELED, null);
            finish();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    public void finish() {
        super.finish();
        // Overriding finish applies the close animation on every exit path: item tap, header back,
        // home item and the back key.
        overridePendingTransition(R.anim.contry_close_enter, R.anim.contry_close_exit);
    }

    private void search(String str) {
        // The search runs over the adapter's full country list, not the current search results.
        searchCountry(mAdapter.getCountryList(), str)
                .compose(bindUntilEvent(ActivityEvent.DESTROY))
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new ConsumerObserver<List>() {
                    @Override
                    public void onNext(List list) {
                        // The cast holds because searchCountry always emits an ArrayList.
                        mAdapter.setSearchCountryList((ArrayList<SGLoginRpc.GetCountryListResp.Country>) list);
                        mAdapter.notifyDataSetChanged();
                        sidebarListViewModel.sideBar.setLetterChars(mAdapter.getLetterChars());
                    }
                });
    }

    /**
     * Emits one list of countries whose native or English name contains the text, ignoring case.
     * The else-if adds each country at most once, even when both names match. For example, "ger"
     * matches English "Germany". A null or empty source emits an empty list. The work runs on the
     * io scheduler.
     */
    public Observable<List> searchCountry(final List dataSource, final String str) {
        // Lowercased once here, and each name is lowercased too, so the match ignores case.
        final String s = str.toLowerCase();
        return Observable.create(new ObservableOnSubscribe<List>() {
            @Override
            public void subscribe(ObservableEmitter<List> e) throws Exception {
                ArrayList<SGLoginRpc.GetCountryListResp.Country> retList = new ArrayList<>();
                if (dataSource != null && !dataSource.isEmpty()) {
                    int dataSourceSize = dataSource.size();
                    for (int i = 0; i < dataSourceSize; i++) {
                        // Every element of dataSource must be a Country, or this cast throws
                        // inside the Observable.
                        SGLoginRpc.GetCountryListResp.Country country = (SGLoginRpc.GetCountryListResp.Country) dataSource.get(i);
                        if (!TextUtils.isEmpty(country.getNativeName()) && country.getNativeName().toLowerCase().contains(s)) {
                            retList.add(country);
                        } else if (!TextUtils.isEmpty(country.getEnglishName()) && country.getEnglishName().toLowerCase().contains(s)) {
                            retList.add(country);
                        }
                    }
                }
                e.onNext(retList);
            }
        }).subscribeOn(Schedulers.io());
    }
}
