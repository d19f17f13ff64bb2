/*
 * Lists documents fetched from a remote service in pages and lets the user open, email, delete,
 * follow up on and add them. loadDocuments fetches on an Rx io thread: onNext appends the page,
 * onCompleted closes the progress dialog and updates the subtitle and filter bar, and onScroll
 * loads the next page at the list end. Camera shots and picked files return through
 * onActivityResult and open a DocumentFragment or, when the server already knows a picked file's
 * name, start the upload-then-save tasks. The inner AsyncTasks share one progress dialog field,
 * the current document and the selected path with the fragment.
 */
package com.dalremex.kleosandroid.kleos.fragment;

import android.Manifest;
import android.app.Activity;
import android.app.ProgressDialog;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.res.Configuration;
import android.graphics.Bitmap;
import android.graphics.Matrix;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.provider.MediaStore;
import android.view.ContextMenu;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.Nullable;
import androidx.annotation.Size;
import androidx.annotation.StringRes;
import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.widget.Toolbar;
import androidx.core.content.FileProvider;
import androidx.core.view.MenuItemCompat;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import butterknife.ButterKnife;
import butterknife.InjectView;
import butterknife.OnClick;

import com.dalremex.kleosandroid.kleos.Const;
import com.dalremex.kleosandroid.kleos.EDrawerItem;
import com.dalremex.kleosandroid.kleos.KleosApplication;
import com.dalremex.kleosandroid.kleos.R;
import com.dalremex.kleosandroid.kleos.actionprovider.SortActionProvider;
import com.dalremex.kleosandroid.kleos.actionprovider.SortItem;
import com.dalremex.kleosandroid.kleos.actionprovider.Sortable;
import com.dalremex.kleosandroid.kleos.actionprovider.SorterManager;
import com.dalremex.kleosandroid.kleos.activity.MainActivity;
import com.dalremex.kleosandroid.kleos.adapter.NewDocumentsAdapter;
import com.dalremex.kleosandroid.kleos.database.RealmCase;
import com.dalremex.kleosandroid.kleos.database.RealmDocumentFilters;
import com.dalremex.kleosandroid.kleos.database.RealmOwner;
import com.dalremex.kleosandroid.kleos.event.BackButtonEvent;
import com.dalremex.kleosandroid.kleos.event.FiltersAppliedEvent;
import com.dalremex.kleosandroid.kleos.event.SortAppliedEvent;
import com.dalremex.kleosandroid.kleos.helpers.FiltersHelper;
import com.dalremex.kleosandroid.kleos.network.KleoService;
import com.dalremex.kleosandroid.kleos.network.pojo.PojoGetDocumentsParams;
import com.dalremex.kleosandroid.kleos.network.pojo.PojoSaveDocumentParams;
import com.dalremex.kleosandroid.kleos.network.response.UploadDocumentResult;
import com.dalremex.kleosandroid.kleos.network.response.WKDocument;
import com.dalremex.kleosandroid.kleos.network.response.WKDocumentDO;
import com.dalremex.kleosandroid.kleos.utils.FileUtils;
import com.dalremex.kleosandroid.kleos.utils.ViewUtils;

import de.greenrobot.event.EventBus;

import io.realm.Realm;
import io.realm.RealmConfiguration;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import rx.Observable;
import rx.Observer;
import rx.Subscriber;
import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

/**
 * The fragment is its own list click and scroll listener, Rx observer for document pages, Sortable
 * for the sort menu and toolbar menu listener, so all of these callbacks work on the same fields
 * below.
 */
public class DocumentsListFragment extends Fragment implements AbsListView.OnScrollListener,
        AdapterView.OnItemClickListener, Observer<List<WKDocumentDO>>, Sortable, Toolbar.OnMenuItemClickListener {
    /**
     * Page size passed to FiltersHelper. onNext treats a page shorter than this as the last one.
     */
    private static final int PAGE_LIMIT = 50;

    /**
     * Permission request codes for opening a document and for downloading one to email.
     * documentRequestPermissions and onRequestPermissionsResult switch on the same values, so each
     * code must stay distinct from the camera and library codes below.
     */
    private static final int PERM_DOWNLOAD_REQUEST_CODE = 3;
    private static final int PERM_DOWNLOAD_REQUEST_CODE_TO_SENDEMAIL = 4;


    /**
     * REQUEST_TAKE_PHOTO also equals 1, but it is an activity result code handled in
     * onActivityResult, while these go only to onRequestPermissionsResult, so the two do not meet.
     */
    private static final int PERM_CAMERA_REQUEST_CODE = 1;
    private static final int PERM_LIB_REQUEST_CODE = 2;

    /**
     * Result code whose branch in onActivityResult reads the photo from cameraFilePath, or from
     * the returned intent when that file is empty.
     */
    private static final int CAMERA_CAPTURE_IMAGE_REQUEST_CODE = 100;

    /**
     * Result code of the file picker started by chooseFromLib.
     */
    private static final int LIBRARY_REQUEST_CODE = 200;
    static final int REQUEST_TAKE_PHOTO = 1;
    /**
     * Uri of the last captured or picked file. onSaveInstanceState stores it under "file_uri" and
     * onViewStateRestored reads it back, so it survives the fragment being recreated while the
     * camera or picker is in front.
     */
    private Uri mFileUri;
    /**
     * Local path of the file to add. onActivityResult sets it, and the later upload, save and
     * new-document dialogs read it again after the user answers.
     */
    private String selectedFilePath;

    @InjectView(android.R.id.list)
    ListView mListView;
    @InjectView(R.id.toolbar_bottom_color)
    FrameLayout toolbarLineColor;
    @InjectView(R.id.ll_filter_bar)
    LinearLayout llFilterBar;
    @InjectView(R.id.ll_filter_doc_desc)
    LinearLayout llFilterDocDesc;
    @InjectView(R.id.tv_valueDocDesc)
    TextView tvValueDocDesc;
    @InjectView(R.id.ll_filter_assigned_to)
    LinearLayout llFilterAssignedTo;
    @InjectView(R.id.tv_valueAssignedTo)
    TextView tvValueAssignedTo;
    @InjectView(R.id.ll_filter_created_by)
    LinearLayout llFilterCreatedBy;
    @InjectView(R.id.tv_valueCreatedBy)
    TextView tvValueCreatedBy;
    @InjectView(R.id.ll_filter_by_case)
    LinearLayout llFilterByCase;
    @InjectView(R.id.tv_valueByCase)
    TextView tvValueByCase;
    @InjectView(R.id.iv_sortDir)
    ImageView ivSortDir;
    @InjectView(R.id.tv_sortType)
    TextView tvSortType;
    @InjectView(R.id.rl_container_title_bar)
    RelativeLayout rlContainerTitleBar;
    @InjectView(R.id.iv_add_docuemnts)
    ImageView ivAddDocuemnts;

    /**
     * Set when onScroll starts a page load and cleared in onNext or onError. It stops a second
     * load from starting while one is running.
     */
    protected boolean mIsLoadingMore;
    /**
     * Taken from the "hide_list_element" argument and passed to the adapter when it is created.
     */
    private boolean mVisibleView = false;
    /**
     * Backing list given to the adapter. The context menu reads rows from it by list position.
     */
    private List<WKDocumentDO> mItems = new ArrayList<>();
    private NewDocumentsAdapter mAdapter;
    private Subscription mSubscription;
    /**
     * Page index passed to FiltersHelper. It goes up by one per delivered page and returns to 0 in
     * refresh.
     */
    private int mPage;
    private ProgressDialog mProgressDialog;
    /**
     * False once a page arrives that is empty or shorter than PAGE_LIMIT, which stops onScroll
     * from loading more.
     */
    private boolean mHasMoreItems = true;
    private Realm mRealm;
    /**
     * Chosen before each DownloadDocumentTask starts. It is passed to the download call and
     * decides in onPostExecute whether the file is emailed or opened.
     */
    private boolean mSendAsEmail;
    /**
     * Title and case name that openDocument stores for FileUtils.openFile, because the download
     * task opens the file only after it finishes.
     */
    private String docTitle, docCase;
    @InjectView(R.id.main_toolbar)
    Toolbar toolbar;
    @InjectView(R.id.tv_documents)
    TextView tvDocuments;
    private MenuItem sort;
    private SortActionProvider sortProvider;
    /**
     * Row last tapped or long-pressed. It is kept in a field because onRequestPermissionsResult
     * carries only the request code and must find the document again.
     */
    private WKDocumentDO documentDO;

    /**
     * Row shown at the top after each page is attached. Loading more sets it to the old item
     * count, so the first new row is shown; refresh resets it to 0.
     */
    private int listPosition = 0;
    /**
     * From the "from_detail" argument. When true, row taps do nothing and the add button is
     * hidden.
     */
    private boolean fromDetail = false;

    /**
     * Document shared by the tasks. A name lookup, id lookup or download sets it, and editDocument
     * and the save dialogs use the value left by the last of them.
     */
    private WKDocument document;
    /**
     * Stream id returned by UploadDocumentTask and attached to the document in editDocument.
     */
    private String documentStreamGuid;

    private String cameraFilePath;

    @Override
    @Nullable
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        View view = inflater.inflate(R.layout.fragment_documents, container, false);
        // Binds the @InjectView fields and the @OnClick handler. The view fields are null until
        // this call and again after ButterKnife.reset in onDestroyView.
        ButterKnife.inject(this, view);

        return view;
    }

    @Override
    public void onResume() {
        super.onResume();
        // Runs on every resume, so SorterManager is set up again with this fragment as the
        // Sortable for the document sort type each time it comes back to the front.
        SorterManager.init(this, getSortableType());
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        // The toolbar menu and line colour are set before the list is wired and loaded.
        initToolBarMenu();
        setToolbarLineColor();

        mListView.setOnItemClickListener(this);
        mListView.setOnScrollListener(this);
        // tvDocuments is shown instead of the list whenever the adapter has no rows.
        mListView.setEmptyView(tvDocuments);
        Bundle bundle = getArguments();
        // Each hide_ key is optional. A missing key leaves that view as the layout defines it.
        if (bundle != null) {
            if (bundle.containsKey("hide_toolbar"))
                ViewUtils.setGone(toolbar, bundle.getBoolean("hide_toolbar"));
            if (bundle.containsKey("hide_filter_bar"))
                ViewUtils.setGone(llFilterBar, bundle.getBoolean("hide_filter_bar"));
            if (bundle.containsKey("hide_title_bar"))
                ViewUtils.setGone(rlContainerTitleBar, bundle.getBoolean("hide_title_bar"));
            if (bundle.containsKey("hide_list_element"))
                mVisibleView = bundle.getBoolean("hide_list_element");
            if (bundle.containsKey("from_detail"))
                fromDetail = bundle.getBoolean("from_detail");

        }
        // The adapter is created only once and kept across view recreations, so rows already
        // loaded stay in it when the view is rebuilt.
        if (mAdapter == null)
            mAdapter = new NewDocumentsAdapter(getActivity(), mVisibleView, mItems);
        // Long-pressing a row now calls onCreateContextMenu and then onContextItemSelected.
        registerForContextMenu(mListView);

        loadDocuments();
        ViewUtils.setGone(ivAddDocuemnts, fromDetail);

    }

    /**
     * Path of the full-size photo file the camera writes, set by createImageFileAgain. It stays
     * empty until a capture has been started.
     */
    String mCurrentPhotoPath = "";


    //FROM CAMERA
    private File createImageFile() throws IOException {
        String sdcard = Environment.getExternalStorageDirectory().getAbsolutePath() + "/";
        String mFileTemp = sdcard + "tmpPhoto" + File.separator;
        File root = new File(mFileTemp);
        root.mkdir();
        File file = File.createTempFile("photo", ".jpg", new File(mFileTemp));

        cameraFilePath = "file://" + file.getAbsolutePath();

        return file;
    }

    /**
     * Creates an empty JPEG in the public DCIM folder, named JPEG_ plus a timestamp to the second.
     * createTempFile adds random digits to the name, so two captures in the same second still get
     * different files.
     */
    private File createImageFileAgain() throws IOException {
        String timeStamp = new SimpleDateFormat("yyyyMMdd_HHmmss").format(new Date());
        String imageFileName = "JPEG_" + timeStamp + "_";
        File storageDir = Environment.getExternalStoragePublicDirectory(
                Environment.DIRECTORY_DCIM);
        File image = File.createTempFile(
                imageFileName,  /* prefix */
                ".jpg",         /* suffix */
                storageDir      /* directory */
        );
        mCurrentPhotoPath = image.getAbsolutePath();
        return image;
    }

    /**
     * Creates the target file first, then starts the camera with a FileProvider content uri for
     * it, so the full-size picture is written there and the result comes back under
     * REQUEST_TAKE_PHOTO. If the file cannot be created, no camera is started and no message is
     * shown.
     */
    private void captureImage() {
        try {
            Intent callCameraIntent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
            File photoFile = null;
            try {
                photoFile = createImageFileAgain();
            } catch (IOException ex) {

            }
            // Continue only if the File was successfully created
            if (photoFile != null) {
                callCameraIntent.putExtra(MediaStore.EXTRA_OUTPUT,
                        FileProvider.getUriForFile(getActivity(), "com.kleos.mobile.fileprovider", photoFile));
                startActivityForResult(callCameraIntent, REQUEST_TAKE_PHOTO);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Handles the results of the camera and of the file chooser.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Cancelled or failed results are ignored. Each branch below sets selectedFilePath for its
        // request code, and the final block acts on that path only when it is non-empty.
        if (resultCode == Activity.RESULT_OK) {
            // Re-reads the photo the camera wrote to mCurrentPhotoPath, re-encodes it as JPEG at
            // quality 70, turns it upright if needed and writes the copy into tmpPhoto. Any
            // failure is swallowed and leaves selectedFilePath null, so nothing follows.
            if (requestCode == REQUEST_TAKE_PHOTO) {
                File imgFile;
                // Cleared first so that a failure below cannot reuse the path of an earlier pick.
                selectedFilePath = null;
                try {

                    imgFile = new File(mCurrentPhotoPath);
                    Bitmap myBitmap = MediaStore.Images.Media.getBitmap(getActivity().getContentResolver(), Uri.fromFile(imgFile));
                    int bw = myBitmap.getWidth();
                    int bh = myBitmap.getHeight();
                    ByteArrayOutputStream bytes = new ByteArrayOutputStream();

                    if (myBitmap != null) {
                        myBitmap.compress(Bitmap.CompressFormat.JPEG, 70, bytes);
                        byte[] b2 = bytes.toByteArray();

                        int rotate = 0;
                        // The photo is turned only when the device is in portrait and the image is
                        // wider than tall. For example, a 4000 by 3000 bitmap gives bw > bh, so
                        // rotate becomes 90 and the saved copy is 3000 by 4000.
                        if (getResources().getConfiguration().orientation == Configuration.ORIENTATION_PORTRAIT && bw > bh) {
                            rotate = 90;
                        }

                        if (rotate != 0) {
                            Matrix matrix = new Matrix();
                            matrix.postRotate(rotate);
                            // The rotated bitmap is re-encoded at the same quality 70 and replaces
                            // the unrotated bytes in b2.
                            Bitmap roatatedBitmap = Bitmap.createBitmap(myBitmap, 0, 0, myBitmap.getWidth(), myBitmap.getHeight(), matrix, true);
                            bytes = new ByteArrayOutputStream();
                            roatatedBitmap.compress(Bitmap.CompressFormat.JPEG, 70, bytes);
                            b2 = bytes.toByteArray();
                        }

                        try {
                            String sdcard = Environment.getExternalStorageDirectory().getAbsolutePath() + "/";
                            String mFileTemp = sdcard + "tmpPhoto" + File.separator;
                            File root = new File(mFileTemp);
                            root.mkdir();
                            String timeStamp = new SimpleDateFormat("yyyyMMdd_HHmmss").format(new Date());
                            // The copy is named <timestamp>photo.jpg in tmpPhoto, and its path
                            // becomes selectedFilePath, so the original DCIM file is not the one
                            // uploaded.
                            File file = new File(mFileTemp + timeStamp + "photo.jpg");
                            file.createNewFile();
                            OutputStream fOut = new FileOutputStream(file);
                            try {
                                fOut.write(b2);
                            } finally {
                                fOut.close();
                            }
                            mFileUri = Uri.fromFile(file);
                            selectedFilePath = FileUtils.getPath(getContext(), mFileUri);
                        } catch (IOException e) {

                        }
                    }

                } catch (Exception e) {
                }
            }

            // This branch reads the picture from cameraFilePath, or from the returned intent when
            // that file is empty.
            if (requestCode == CAMERA_CAPTURE_IMAGE_REQUEST_CODE) {
                File filename = new File(cameraFilePath);

                // Only take the image from the result when the file size is 0, as the file then has no actual path
                if ((filename.length() == 0)) {
                    // The returned intent may carry a content uri. If it does not, the small
                    // bitmap in the "data" extra is saved as a quality-100 JPEG in tmpPhoto and
                    // its file uri is used instead.
                    mFileUri = data.getData();
                    if (mFileUri == null) {
                        Bitmap imageBitmap = (Bitmap) data.getExtras().get("data");
                        int bw = imageBitmap.getWidth();
                        int bh = imageBitmap.getHeight();
                        ByteArrayOutputStream bytes = new ByteArrayOutputStream();
                        imageBitmap.compress(Bitmap.CompressFormat.JPEG, 100, bytes);
                        byte[] b2 = bytes.toByteArray();
                        try {
                            String sdcard = Environment.getExternalStorageDirectory().getAbsolutePath() + "/";
                            String mFileTemp = sdcard + "tmpPhoto" + File.separator;
                            File root = new File(mFileTemp);
                            root.mkdir();
                            String timeStamp = new SimpleDateFormat("yyyyMMdd_HHmmss").format(new Date());
                            File file = new File(mFileTemp + timeStamp + "photo.jpg");
                            file.createNewFile();
                            OutputStream fOut = new FileOutputStream(file);
                            fOut.write(b2);
                            fOut.close();
                            mFileUri = Uri.fromFile(file);
                        } catch (IOException e) {

                        }
                    }

                    selectedFilePath = FileUtils.getPath(getContext(), mFileUri);
                } else {
                    Uri fileuri = Uri.parse(cameraFilePath);
                    selectedFilePath = FileUtils.getPath(getContext(), fileuri);
                }
            }

            // A library result without an intent returns at once, skipping the extension check and
            // upload below.
            if (requestCode == LIBRARY_REQUEST_CODE) {
                if (data == null) {
                    return;
                }
                mFileUri = data.getData();
                selectedFilePath = FileUtils.getPath(getContext(), mFileUri);
            }
            // Picked files go through the extension check and then the server name lookup. Camera
            // photos from REQUEST_TAKE_PHOTO go straight to a new DocumentFragment without those
            // checks.
            if (selectedFilePath != null && !selectedFilePath.equals("")) {
                if (requestCode == LIBRARY_REQUEST_CODE) {
                    boolean success = true;
                    String ext = FileUtils.getFileExtension(selectedFilePath);
                    // The extension is compared with each entry of Const.BLOCK_EXTENSION in any
                    // case. A match rejects the file.
                    for (String extension : Const.BLOCK_EXTENSION) {
                        if (ext.equalsIgnoreCase(extension)) {
                            success = false;
                            break;
                        }
                    }
                    if (success) {
                        // Asks the server whether a document with this file name already exists.
                        // The task then offers to replace it or to add a new one.
                        new GetDocumentByFileNameTask().execute(selectedFilePath);
                    } else {
                        showError(getString(R.string.document_extension_supported));
                    }
                } else if (requestCode == REQUEST_TAKE_PHOTO) {
                    addDocument(selectedFilePath, null, true);
                }

            }
        }
    }

    @Override
    public void onDestroyView() {
        // Dismissed before the view goes so the dialog does not outlive the window it belongs to.
        // Callbacks that arrive later find the field null.
        if (mProgressDialog != null) {
            mProgressDialog.dismiss();
            mProgressDialog = null;
        }
        super.onDestroyView();
        // After this the bound views are null, which is why onCompleted checks mListView and
        // toolbar before using them.
        ButterKnife.reset(this);
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // The Realm opened here stays open from attach to detach. setFilterBar and the sort event
        // handler read and write filters through it.
        mRealm = Realm.getInstance(new RealmConfiguration.Builder(context).build());
        // Registration makes EventBus deliver filter, sort and back-button events to the onEvent
        // methods until onDetach unregisters the fragment.
        EventBus.getDefault().register(this);
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        outState.putParcelable("file_uri", mFileUri);

    }

    @Override
    public void onViewStateRestored(@Nullable Bundle savedInstanceState) {
        super.onViewStateRestored(savedInstanceState);
        if (savedInstanceState != null)
            mFileUri = savedInstanceState.getParcelable("file_uri");
    }

    @Override
    public void onDetach() {
        super.onDetach();
        // Dropping the subscription keeps a running page load from reaching a detached fragment.
        unsubscribe();
        EventBus.getDefault().unregister(this);
        if (mRealm != null) {
            mRealm.close();
            mRealm = null;
        }
    }

    private void loadDocuments() {
        // A load still running is dropped with its dialog.
        unsubscribe();
        if (mProgressDialog != null) {
            mProgressDialog.dismiss();
        }
        // This dialog is not cancelable, so the user waits until onCompleted or onError dismisses
        // it.
        mProgressDialog = ProgressDialog.show(getActivity(),
                null,
                getActivity().getResources().getString(R.string.message_loading),
                false,
                false);

        // Runs the fetch on the io scheduler and delivers the fetched page to this fragment on the
        // main thread.
        mSubscription = Observable.create(new Observable.OnSubscribe<List<WKDocumentDO>>() {
            @Override
            public void call(Subscriber<? super List<WKDocumentDO>> subscriber) {
                PojoGetDocumentsParams params = new PojoGetDocumentsParams();
                try {
                    // With a case id in the arguments, only caseID is set, with no page or limit.
                    // Otherwise the stored filters build the request for page mPage with
                    // PAGE_LIMIT items.
                    if (hasCaseId()) {
                        params.caseID = getCaseId();
                    } else {
                        params = FiltersHelper.getInstance().getDocumentsParams(mPage, PAGE_LIMIT);
                    }
                    subscriber.onNext(KleoService.getInstance().loadDocumants(params));
                } catch (Exception e) {
                    e.printStackTrace();
                    subscriber.onError(e);
                }
                subscriber.onCompleted();
            }
        }).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(this);
    }

    /**
     * Closes the progress dialog and shows the total row count as the toolbar subtitle, for
     * example "100 " plus the label after two full pages, then redraws the filter bar from the
     * stored filters.
     */
    @Override
    public void onCompleted() {
        unsubscribe();
        if (mProgressDialog != null) {
            mProgressDialog.dismiss();
            mProgressDialog = null;
        }
        // Both views are null once the view has been destroyed, so the subtitle is skipped in that
        // case.
        if (mListView != null && toolbar != null)
            toolbar.setSubtitle(mListView.getAdapter().getCount() + " "
                    + getActivity().getResources().getString(R.string.label_toolbar_element));
        setFilterBar();

    }

    /**
     * Clears the loading flag so scrolling can try again, then shows a generic error.
     */
    @Override
    public void onError(Throwable e) {
        mIsLoadingMore = false;
        if (mProgressDialog != null) {
            mProgressDialog.dismiss();
            mProgressDialog = null;
        }
        showError(getString(R.string.item_error));
    }

    @Override
    public void onNext(List<WKDocumentDO> items) {
        // For example, a page of 50 items keeps mHasMoreItems true, while 37 items, an empty list
        // or null set it false and stop further loads.
        mHasMoreItems = items != null && !items.isEmpty() && items.size() == PAGE_LIMIT;
        mIsLoadingMore = false;
        // The page counter goes up even when items is null, so the next request asks for the
        // following page.
        mPage++;
        if (items != null) {
            mAdapter.addAll(items);
        }
        // Setting the adapter again resets the list's scroll position, so setSelectionFromTop then
        // moves back to listPosition.
        mListView.setAdapter(mAdapter);
        mListView.setSelectionFromTop(listPosition, 0);
    }

    @Override
    public List<SortItem> getSorts() {
        // Sortable callbacks that SorterManager uses to build the document sort choices and to
        // reset its state once they are set up.
        return SorterManager.generateSorts(getSortableType());
    }

    @Override
    public void onFinishSorterFilterInit() {
        SorterManager.resetAll();
    }

    /**
     * Handles the toolbar's filter, refresh and add items. Any other id returns false so it is
     * handled elsewhere.
     */
    @Override
    public boolean onMenuItemClick(MenuItem item) {
        switch (item.getItemId()) {
            case R.id.menu_item_filter:
                showFilter();
                return true;
            case R.id.menu_item_refresh:
                refresh();
                return true;
            case R.id.menu_add:
                showActionChooser();
                return true;
        }
        return false;
    }

    @Override
    public void onCreateContextMenu(ContextMenu menu, View v, ContextMenu.ContextMenuInfo menuInfo) {
        AdapterView.AdapterContextMenuInfo info = (AdapterView.AdapterContextMenuInfo) menuInfo;
        // Open and send-as-email are disabled for rows canOpen rejects. The item ids 0 to 3 are
        // the same values onContextItemSelected switches on.
        boolean canOpen = canOpen(mItems.get(info.position));
        String[] menuItems = new String[4];
        menuItems[0] = getContext().getResources().getString(R.string.label_document_open);
        menuItems[1] = getContext().getResources().getString(R.string.label_document_send_as_email);
        menuItems[2] = getContext().getResources().getString(R.string.label_delete);
        menuItems[3] = getContext().getResources().getString(R.string.label_document_follow_up);
        for (int i = 0; i < menuItems.length; i++) {
            menu.add(Menu.NONE, i, i, menuItems[i]);
        }
        String title = getString(R.string.label_title_operation);
        menu.setHeaderTitle(title);

        menu.getItem(0).setEnabled(canOpen);
        menu.getItem(1).setEnabled(canOpen);
    }

    @Override
    public boolean onContextItemSelected(MenuItem item) {
        AdapterView.AdapterContextMenuInfo info = (AdapterView.AdapterContextMenuInfo) item.getMenuInfo();
        int menuItemIndex = item.getItemId();

        // Stored in the field because the open and email actions may finish only in
        // onRequestPermissionsResult.
        documentDO = mItems.get(info.position);

        switch (menuItemIndex) {
            case 0:
                // canOpen is checked again here even though these items were disabled for rows it
                // rejects.
                if (canOpen(mItems.get(info.position)))
                    documentRequestPermissions(documentDO, PERM_DOWNLOAD_REQUEST_CODE);
                break;
            case 1:
                if (canOpen(mItems.get(info.position)))
                    documentRequestPermissions(documentDO, PERM_DOWNLOAD_REQUEST_CODE_TO_SENDEMAIL);
                break;
            case 2:
                deleteDocument(documentDO.ID);
                break;
            case 3:
                addFollowUp(documentDO);
                break;
        }
        return true;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // Tapping a row opens the document only when canOpen passes and its size is above zero. A
        // zero-byte document or one that cannot be opened shows an error.
        if (!fromDetail) {

            documentDO = mAdapter.getItem(position);
            if (canOpen(documentDO)) {
                if (documentDO.Size > 0) {
                    documentRequestPermissions(documentDO, PERM_DOWNLOAD_REQUEST_CODE);
                } else {
                    showError(getResources().getString(R.string.document_zero_bytes));
                }
            } else {
                showError(getResources().getString(R.string.cant_open_document));
            }

        }
    }

    @Override
    public void onScrollStateChanged(AbsListView absListView, int i) {

    }

    @Override
    public void onScroll(AbsListView absListView, int firstVisibleItem, int visibleItemCount,
                         int totalItemCount) {
        // Loads more when the last row is visible. For example, with 50 rows, first visible 42 and
        // 8 visible, 42 + 8 == 50, so page loading starts unless a load is running or the last
        // page has come.
        if (totalItemCount > 0 &&
                firstVisibleItem + visibleItemCount == totalItemCount &&
                !mIsLoadingMore &&
                mHasMoreItems
                ) {
            // Remembering the old count makes onNext scroll to the first new row, row 50 in the
            // example, after the list is reloaded.
            listPosition = totalItemCount;
            mIsLoadingMore = true;
            loadDocuments();
        }
    }

    /**
     * The add-documents image opens the same camera-or-library chooser as the toolbar's add item.
     */
    @OnClick(R.id.iv_add_docuemnts)
    public void ivAddDocument() {
        showActionChooser();
    }

    /***
     * EVENTBUS FUNTIONS
     */
    public void onEvent(FiltersAppliedEvent event) {
        // Applied filters take effect by reloading from page 0.
        refresh();
    }

    /**
     * Writes the chosen sort title and direction into the stored filters inside a Realm
     * transaction. A failure cancels the transaction and is only printed, and the list is
     * refreshed in either case.
     */
    public void onEvent(SortAppliedEvent event) {

        RealmDocumentFilters df = FiltersHelper.getInstance().getDocumentFilters(mRealm);

        mRealm.beginTransaction();
        try {
            df.setSortName(event.sortItem.title);
            df.setSortAscending(event.sortItem.direction);
            mRealm.copyToRealmOrUpdate(df);
            mRealm.commitTransaction();
        } catch (Exception ex) {
            mRealm.cancelTransaction();
            ex.printStackTrace();
        }
        refresh();

    }

    /**
     * On back, the fragment returns the drawer to the home item only when it is the top-level
     * list, with no case id.
     */
    public void onEvent(BackButtonEvent event) {

        if (!hasCaseId() && getActivity() instanceof MainActivity) {
            ((MainActivity) getActivity()).onDrawerItemChange(EDrawerItem.HOME, false);
        }
    }

    /***
     * PRIVATE FUNTIONS
     */
    private void initToolBarMenu() {
        // Returns early if no toolbar view was bound.
        if (toolbar == null) return;

        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (getActivity() instanceof MainActivity) {
                    ((MainActivity) getActivity()).toggleDrawer();
                }
            }
        });
        toolbar.setTitle(getTitle());
        toolbar.setBackgroundColor(getResources().getColor(R.color.grey));

        toolbar.setOnMenuItemClickListener(this);
        // The menu is inflated before the sort item is looked up. That item must carry a
        // SortActionProvider, or the cast fails.
        toolbar.inflateMenu(getMenuRes());
        sort = toolbar.getMenu().findItem(R.id.menu_item_sort);
        sortProvider = (SortActionProvider) MenuItemCompat.getActionProvider(sort);
        sortProvider.closeIfOpened();
    }


    /**
     * Restarts paging: clearing the adapter and resetting mPage and listPosition makes the next
     * load fetch page 0 into an empty list.
     */
    private void refresh() {
        mPage = 0;
        listPosition = 0;
        mAdapter.clear();
        loadDocuments();
    }

    private SorterManager.SortableTypes getSortableType() {
        return SorterManager.SortableTypes.DOCUMENT;
    }

    private void showFilter() {
        FragmentManager fragmentManager = getActivity().getSupportFragmentManager();
        fragmentManager.beginTransaction().addToBackStack(null)
                .add(R.id.container, new DocumentsFilterFragment(), "fragment_document_filters")
                .setTransition(FragmentTransaction.TRANSIT_FRAGMENT_OPEN)
                .commit();
    }

    private void setToolbarLineColor() {
        toolbarLineColor.setBackgroundColor(getActivity().getResources().getColor(R.color.document_section_color));
    }

    /**
     * Rebuilds the filter bar from the stored filters. Each row is hidden when its filter is
     * unset. Assigned-to and created-by ids of 0 or -1 mean no filter, and a row also stays hidden
     * when no owner with that id is stored.
     */
    private void setFilterBar() {


        RealmDocumentFilters df = FiltersHelper.getInstance().getDocumentFilters(mRealm);

        String sortLabel = KleosApplication.getInstance().getContext().getResources().getString(R.string.label_last_modification_date);

        if (df.getNameOrDescription() != null && !df.getNameOrDescription().isEmpty()) {
            tvValueDocDesc.setText(df.getNameOrDescription());
            ViewUtils.setGone(llFilterDocDesc, false);
        } else {
            ViewUtils.setGone(llFilterDocDesc, true);
        }

        if (df.getAssignedToID() != 0 && df.getAssignedToID() != -1) {
            RealmOwner owner = mRealm.where(RealmOwner.class).equalTo("id", df.getAssignedToID()).findFirst();
            if (owner != null)
                tvValueAssignedTo.setText(owner.getOwnerName());
            ViewUtils.setGone(llFilterAssignedTo, owner == null);
        } else {
            ViewUtils.setGone(llFilterAssignedTo, true);
        }

        if (df.getCreatedBy() != 0 && df.getCreatedBy() != -1) {
            RealmOwner owner = mRealm.where(RealmOwner.class).equalTo("id", df.getCreatedBy()).findFirst();
            if (owner != null)
                tvValueCreatedBy.setText(owner.getOwnerName());
            ViewUtils.setGone(llFilterCreatedBy, owner == null);
        } else {
            ViewUtils.setGone(llFilterCreatedBy, true);
        }

        // A case id of 0 means no case filter. Any other id is looked up in the stored cases.
        if (df.getCaseID() != 0) {
            RealmCase rc = mRealm.where(RealmCase.class).equalTo("id", df.getCaseID()).findFirst();
            tvValueByCase.setText(rc.getFieldDescription());
            ViewUtils.setGone(llFilterByCase, false);
        } else {
            ViewUtils.setGone(llFilterByCase, true);
        }

        // The sort label starts as last modification date. It becomes document name only when the
        // stored sort name contains that localized label, and unknown names keep the default.
        if (df.getSortName() != null) {
            if (df.getSortName().contains(KleosApplication.getInstance().getContext().getResources().getString(R.string.label_last_modification_date))) {
                sortLabel = KleosApplication.getInstance().getContext().getResources().getString(R.string.label_last_modification_date);
            } else if (df.getSortName().contains(KleosApplication.getInstance().getContext().getResources().getString(R.string.label_document_name))) {
                sortLabel = KleosApplication.getInstance().getContext().getResources().getString(R.string.label_document_name);
            }
        }

        // The arrow shows the stored direction: up for ascending, down for descending.
        if (df.isSortAscending()) {
            ivSortDir.setBackgroundResource(R.drawable.sort_up);
        } else {
            ivSortDir.setBackgroundResource(R.drawable.sort_down);
        }

        tvSortType.setText(sortLabel);
    }


    /**
     * Unsubscribes only a subscription that is still active, so it is harmless to call repeatedly
     * or before any load.
     */
    private void unsubscribe() {
        if (mSubscription != null && !mSubscription.isUnsubscribed()) {
            mSubscription.unsubscribe();
        }
    }


    private void showError(String message) {
        AlertDialog.Builder builder = new AlertDialog.Builder(getContext());
        builder.setTitle(getContext().getString(android.R.string.dialog_alert_title))
                .setMessage(message)
                .setPositiveButton(android.R.string.ok, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {

                    }
                });
        builder.create().show();
    }

    /**
     * Only the key's presence counts. A stored case id of 0 still selects case mode.
     */
    private boolean hasCaseId() {
        Bundle arguments = getArguments();
        return arguments != null && arguments.containsKey("case_id");
    }

    private long getCaseId() {
        return getArguments().getLong("case_id");
    }

    /**
     * Clears mSendAsEmail so that the download opens the file, and keeps the title and case for
     * FileUtils.openFile.
     */
    private void openDocument(String mTitle, String mCase, WKDocumentDO doc) {
        mSendAsEmail = false;
        docTitle = mTitle;
        docCase = mCase;
        new DownloadDocumentTask().execute(doc);
    }

    /**
     * On Android 6 and later, storage permission is always requested, even when already granted,
     * and the action continues in onRequestPermissionsResult. On older versions the action for the
     * request code runs at once. doc is used only by the two download codes.
     */
    private void documentRequestPermissions(WKDocumentDO doc, int requestCode) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            requestPermissions(
                    new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE},
                    requestCode
            );
        } else {
            switch (requestCode) {
                case PERM_DOWNLOAD_REQUEST_CODE:
                    new GetDocumentTask().execute(doc.ID);
                    break;
                case PERM_DOWNLOAD_REQUEST_CODE_TO_SENDEMAIL:
                    mSendAsEmail = true;
                    new DownloadDocumentTask().execute(doc);
                    break;
                case PERM_CAMERA_REQUEST_CODE:
                    captureImage();
                    break;
                case PERM_LIB_REQUEST_CODE:
                    chooseFromLib();
                    break;
            }
        }
    }

    /**
     * Each branch runs its action only when the first result is granted. A denial does nothing
     * visible. The download cases use the documentDO field saved when the row was chosen.
     */
    @Override
    public void onRequestPermissionsResult(int requestCode, String permissions[], int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        switch (requestCode) {
            case PERM_DOWNLOAD_REQUEST_CODE:
                if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                    new GetDocumentTask().execute(documentDO.ID);
                }
                break;
            case PERM_DOWNLOAD_REQUEST_CODE_TO_SENDEMAIL:
                if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                    mSendAsEmail = true;
                    new DownloadDocumentTask().execute(documentDO);
                }
                break;
            case PERM_CAMERA_REQUEST_CODE:
                if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                    captureImage();
                }
                break;
            case PERM_LIB_REQUEST_CODE:
                if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                    chooseFromLib();
                }
                break;
        }
    }

    /**
     * Same as the email branch of documentRequestPermissions but without the permission request.
     */
    private void sendDocumentAsEmail(WKDocumentDO doc) {
        mSendAsEmail = true;
        new DownloadDocumentTask().execute(doc);
    }

    /**
     * Asks for confirmation first. Only the positive button starts DeleteDocumentTask with the
     * captured id, and the negative one just closes the dialog.
     */
    private void deleteDocument(final long id) {
        android.app.AlertDialog.Builder builder = new android.app.AlertDialog.Builder(getActivity());
        String title = getString(R.string.label_message_confirm);
        String message = getString(R.string.label_message_delete_confirm);
        String positiveLabel = getString(R.string.label_button_yes);
        String negativeLabel = getString(R.string.label_button_no);
        DialogInterface.OnClickListener positiveOnClickListener = new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                new DeleteDocumentTask().execute(id);
            }
        };
        DialogInterface.OnClickListener negativeOnClickListener = new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {

            }
        };

        builder.setTitle(title)
                .setMessage(message)
                .setCancelable(true)
                .setNegativeButton(negativeLabel, negativeOnClickListener)
                .setPositiveButton(positiveLabel, positiveOnClickListener);
        builder.create().show();

    }

    /**
     * The two choice indexes, 0 for camera and 1 for library, match the switch in the click
     * listener. Both go through documentRequestPermissions so storage permission is asked first.
     */
    private void showActionChooser() {
        AlertDialog.Builder builder = new AlertDialog.Builder(getContext());
        String[] items = new String[2];
        items[0] = getContext().getResources().getString(R.string.label_document_take_picture);
        items[1] = getContext().getResources().getString(R.string.label_document_choose_lib);
        DialogInterface.OnClickListener onClickListener = new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                switch (which) {
                    case 0:
                        documentRequestPermissions(null, PERM_CAMERA_REQUEST_CODE);
                        break;
                    case 1:
                        documentRequestPermissions(null, PERM_LIB_REQUEST_CODE);
                        break;
                }
            }
        };

        builder.setItems(items, onClickListener);
        builder.setTitle(getString(R.string.label_title_operation));
        builder.create().show();
    }

    /**
     * A document can be opened when CanOpenOnMobile is set or its extension is .msg or .eml in any
     * case, but never when its title is "hyperlink" in any case. For example, extension ".EML"
     * with CanOpenOnMobile false gives true, while a title of "HyperLink" gives false.
     */
    private boolean canOpen(WKDocumentDO doc) {
        boolean result = false;
        if (doc != null) {
            if (doc.Extension != null) {
                result = doc.CanOpenOnMobile || doc.Extension.toLowerCase().equals(".msg") || doc.Extension.toLowerCase().equals(".eml");
            }
        }
        if (doc.Field_Title.length() > 0) {
            if (doc.Field_Title.toLowerCase().equals("hyperlink")) {
                result = false;
            }
        }
        return result;
    }

    /**
     * Offers files of any type that can be opened as streams, behind a chooser. If no app can
     * handle it, a toast is shown instead and no result comes back.
     */
    private void chooseFromLib() {
        Intent intent = new Intent(Intent.ACTION_GET_CONTENT);
        intent.setType("*/*");
        intent.addCategory(Intent.CATEGORY_OPENABLE);

        try {
            startActivityForResult(
                    Intent.createChooser(intent, getContext().getString(R.string.label_document_lib_upload)),
                    LIBRARY_REQUEST_CODE);
        } catch (ActivityNotFoundException ex) {
            Toast.makeText(getContext(),
                    getContext().getString(R.string.label_document_file_manager),
                    Toast.LENGTH_SHORT).show();
        }

    }

    /**
     * Opens a DocumentFragment on top of the list with a back-stack entry. It passes the file
     * path, an optional existing document, the new-item flag and, in case mode, the case id.
     */
    private void addDocument(String uri, WKDocument doc, boolean newItem) {
        Bundle b = new Bundle();
        b.putString("doc_path", uri);
        b.putSerializable("doc_obj", doc);

        b.putBoolean("new_item", newItem);
        if (hasCaseId())
            b.putLong("case_id", getCaseId());

        Fragment f = DocumentFragment.newInstance(b);
        FragmentManager fragmentManager = getActivity().getSupportFragmentManager();
        fragmentManager.beginTransaction().addToBackStack(null)
                .add(R.id.container, f, "fragment_document")
                .setTransition(FragmentTransaction.TRANSIT_FRAGMENT_OPEN)
                .commit();
    }


    /**
     * Opens a FollowUpFragment for the document on top of the list, with a back-stack entry so
     * back returns here.
     */
    private void addFollowUp(WKDocumentDO doc) {


        Bundle b = new Bundle();
        b.putSerializable("doc_obj", doc);


        Fragment f = FollowUpFragment.newInstance(b);
        FragmentManager fragmentManager = getActivity().getSupportFragmentManager();
        fragmentManager.beginTransaction().addToBackStack(null)
                .add(R.id.container, f, "fragment_follow_up")
                .setTransition(FragmentTransaction.TRANSIT_FRAGMENT_OPEN)
                .commit();
    }


    private void uploadDocument() {
        new UploadDocumentTask().execute();
    }

    /**
     * Attaches the uploaded stream id to the document found by name and saves it. The progress
     * dialog from the upload is still showing and is closed by SavedDocumentTask.
     */
    private void editDocument() {
        document.streamGuid = documentStreamGuid;
        PojoSaveDocumentParams pojoSaveDocumentParams = new PojoSaveDocumentParams(document, false);
        new SavedDocumentTask().execute(pojoSaveDocumentParams);
    }

    private int getMenuRes() {
        return R.menu.menu_documents;
    }

    private
    @StringRes
    int getTitle() {
        return R.string.label_sidemenu_documents;
    }

    /**
     * Gives the inner tasks and dialog listeners a handle to this fragment, since inside an
     * anonymous listener this refers to the listener.
     */
    public Fragment GetFragmentInstance() {
        return this;
    }

    /**
     * Async Tasks
     */
    class GetDocumentByFileNameTask extends AsyncTask<String, Void, WKDocument> implements DialogInterface.OnCancelListener {

        /**
         * GetDocumentByFileNameTask looks up a server document by the bare file name, so
         * "/sdcard/x/report.pdf" becomes "report.pdf". If one is found, a dialog offers New (add a
         * new document), Edit (upload the file and save it onto the found document) or Cancel. A
         * failed or empty lookup adds a new document at once.
         */
        @Override
        protected void onPreExecute() {
            mProgressDialog = ProgressDialog.show(getActivity(), null, getActivity().getResources().getString(R.string.message_loading), true, true);
            // The dialog is cancelable, and cancelling cancels the task, so onPostExecute does not
            // run and no dialog follows.
            mProgressDialog.setOnCancelListener(this);
        }

        @Override
        protected WKDocument doInBackground(String... strings) {

            String path = strings[0];
            String sourcePath = new File(path).getName();

            // Cleared first so that a failed lookup leaves no earlier document in the shared
            // field.
            document = null;

            try {
                document = KleoService.getInstance().getDocumentByFileName(sourcePath);
            } catch (IOException | IllegalArgumentException e) {
                e.printStackTrace();
            }
            return document;
        }

        @Override
        protected void onPostExecute(WKDocument doc) {
            super.onPostExecute(doc);
            if (mProgressDialog != null) {
                mProgressDialog.dismiss();
                mProgressDialog = null;
            }
            if (doc != null) {
                android.app.AlertDialog.Builder builder = new android.app.AlertDialog.Builder(getActivity());
                String title = getString(R.string.document_title_edit);
                String message = getString(R.string.document_message_edit);
                builder.setTitle(title)
                        .setMessage(message)
                        .setCancelable(true)
                        .setNegativeButton(getString(R.string.label_new), new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                addDocument(selectedFilePath, null, true);
                            }
                        })
                        .setPositiveButton(getString(R.string.label_edit), new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                uploadDocument();
                            }
                        })
                        .setNeutralButton(getString(android.R.string.cancel), new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {

                            }
                        });
                builder.create().show();
            } else {
                addDocument(selectedFilePath, null, true);
            }
        }

        @Override
        public void onCancel(DialogInterface dialogInterface) {
            cancel(true);
        }
    }

    class UploadDocumentTask extends AsyncTask<Void, Void, String> implements DialogInterface.OnCancelListener {
        @Override
        protected void onPreExecute() {
            // UploadDocumentTask sends the file at selectedFilePath and returns the stream id, or
            // null when the upload throws.
            mProgressDialog = ProgressDialog.show(getActivity(), null, getActivity().getResources().getString(R.string.upload_document), true, true);
            mProgressDialog.setOnCancelListener(this);
        }

        @Override
        protected String doInBackground(Void... voids) {
            File d = new File(selectedFilePath);
            String stream = null;
            try {
                stream = KleoService.getInstance().upLoadDocument(d);
            } catch (IOException e) {
                e.printStackTrace();
            }

            return stream;
        }

        @Override
        protected void onPostExecute(String stream) {
            // On success the progress dialog is deliberately left showing. SavedDocumentTask takes
            // over its cancel listener and dismisses that same dialog when the save finishes.
            if (stream != null) {
                // The id is stored before editDocument so that it can be set on the document being
                // saved.
                documentStreamGuid = stream;
                editDocument();
            } else {
                if (mProgressDialog != null) {
                    mProgressDialog.dismiss();
                    mProgressDialog = null;
                }
                showError(getContext().getString(R.string.document_upload_nerror));
            }
        }

        @Override
        public void onCancel(DialogInterface dialog) {
            cancel(true);
        }
    }

    class SavedDocumentTask extends AsyncTask<PojoSaveDocumentParams, Void, UploadDocumentResult> implements DialogInterface.OnCancelListener {

        @Override
        protected void onPreExecute() {
            // SavedDocumentTask takes over the dialog left showing by the upload. If there is
            // none, it runs without one.
            if (mProgressDialog != null) {
                mProgressDialog.setOnCancelListener(this);
            }
        }

        @Override
        protected UploadDocumentResult doInBackground(PojoSaveDocumentParams... pojoSaveDocumentParams) {
            PojoSaveDocumentParams params = pojoSaveDocumentParams[0];
            UploadDocumentResult result = null;
            try {
                result = KleoService.getInstance().saveDocument(params);
            } catch (IOException e) {
                e.printStackTrace();
            }

            return result;
        }

        @Override
        protected void onPostExecute(UploadDocumentResult result) {
            if (mProgressDialog != null) {
                mProgressDialog.dismiss();
                mProgressDialog = null;
            }

            // A null result means the save call threw. Result true reloads the list. Result false
            // shows the server message and offers to open the document form with the file and
            // found document.
            if (result == null) {
                showError(getString(R.string.document_upload_nerror));
            } else if (result.Result) {
                refresh();
            } else {
                android.app.AlertDialog.Builder builder = new android.app.AlertDialog.Builder(getActivity());
                String title = getString(android.R.string.dialog_alert_title);
                String message = result.Message + "\n" + getString(R.string.document_error_save);
                builder.setTitle(title)
                        .setMessage(message)
                        .setCancelable(true)
                        .setNegativeButton(getString(R.string.label_button_no), new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {

                            }
                        })
                        .setPositiveButton(getString(R.string.label_button_yes), new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                addDocument(selectedFilePath, document, true);
                            }
                        });
                builder.create().show();
            }
        }

        @Override
        public void onCancel(DialogInterface dialog) {
            cancel(true);
        }
    }

    class GetDocumentTask extends AsyncTask<Long, Void, WKDocument> implements DialogInterface.OnCancelListener {
        long documentId;

        @Override
        protected void onPreExecute() {
            // GetDocumentTask fetches the full document by id and checks whether a copy of its
            // file is already stored locally. If so, it asks whether to download again: No opens
            // the local copy and Yes downloads. With no local copy, it downloads straight away.
            mProgressDialog = ProgressDialog.show(getActivity(), null, getActivity().getResources().getString(R.string.label_document_search), true, true);
            mProgressDialog.setOnCancelListener(this);
        }

        @Override
        protected WKDocument doInBackground(Long... longs) {
            documentId = longs[0];

            try {
                document = KleoService.getInstance().getDocumentWithDocumentID(documentId);
            } catch (IOException | IllegalArgumentException e) {
                document = null;
                e.printStackTrace();
            }

            return document;
        }

        @Override
        protected void onPostExecute(WKDocument doc) {
            super.onPostExecute(doc);
            if (mProgressDialog != null) {
                mProgressDialog.dismiss();
                mProgressDialog = null;
            }
            if (doc != null) {
                File kleosStorageDir;
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
                    // On KitKat and later the local copy is looked for in the app folder under the
                    // public Documents directory. Earlier versions build the path from the
                    // external storage root.
                    kleosStorageDir = new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOCUMENTS), "Kleos Data" + File.separator + doc.fileName);
                } else {
                    kleosStorageDir = new File(Environment.getExternalStorageDirectory() + "/Documents" + "Kleos Data" + File.separator + doc.fileName);
                }

                if (kleosStorageDir.exists()) {
                    android.app.AlertDialog.Builder builder = new android.app.AlertDialog.Builder(getActivity());
                    String title = getString(R.string.document_title_exist);
                    String message = getString(R.string.document_message_exist);
                    builder.setTitle(title)
                            .setMessage(message)
                            .setCancelable(true)
                            .setNegativeButton(getString(R.string.label_button_no), new DialogInterface.OnClickListener() {
                                @Override
                                public void onClick(DialogInterface dialog, int which) {
                                    // No opens the file already on the device, with the document's
                                    // own name and case.
                                    FileUtils.openFile(kleosStorageDir, GetFragmentInstance(), doc.Name, doc.CaseName);
                                }
                            })
                            .setPositiveButton(getString(R.string.label_button_yes), new DialogInterface.OnClickListener() {
                                @Override
                                public void onClick(DialogInterface dialog, int which) {
                                    // Uses the shared field, which doInBackground set to the same
                                    // object as doc.
                                    openDocument(document.Name, document.CaseName, document);
                                }
                            });
                    builder.create().show();
                } else {
                    openDocument(document.Name, document.CaseName, document);
                }
            } else {
                showError(getResources().getString(R.string.item_error));
            }
        }

        @Override
        public void onCancel(DialogInterface dialog) {
            cancel(true);
        }

    }

    class DeleteDocumentTask extends AsyncTask<Long, Void, Boolean> implements DialogInterface.OnCancelListener {
        @Override
        protected void onPreExecute() {
            // DeleteDocumentTask deletes the document on the server. Only a true result reloads
            // the list; false or an exception just closes the dialog with no message.
            mProgressDialog = ProgressDialog.show(getActivity(), null, getActivity().getResources().getString(R.string.message_document_delete), true, true);
            mProgressDialog.setOnCancelListener(this);
        }

        @Override
        protected Boolean doInBackground(Long... longs) {
            long documentId = longs[0];
            boolean result = false;
            try {
                result = KleoService.getInstance().deleteDocument(documentId);
            } catch (IOException e) {
                e.printStackTrace();
            }
            return result;
        }

        @Override
        protected void onPostExecute(Boolean result) {
            super.onPostExecute(result);
            if (mProgressDialog != null) {
                mProgressDialog.dismiss();
                mProgressDialog = null;
            }

            if (result) {
                refresh();
            }
        }

        @Override
        public void onCancel(DialogInterface dialog) {
            cancel(true);
        }

    }

    class DownloadDocumentTask extends AsyncTask<WKDocumentDO, Void, Object> implements DialogInterface.OnCancelListener {
        /**
         * Shadows the fragment's documentDO field, so assignments here do not change the row
         * remembered for permission results.
         */
        WKDocumentDO documentDO;

        @Override
        protected void onPreExecute() {
            // DownloadDocumentTask re-fetches the document by id, downloads its file in the mode
            // set by mSendAsEmail, and on the main thread either emails the file or opens it with
            // docTitle and docCase.
            mProgressDialog = ProgressDialog.show(getActivity(), null, getActivity().getResources().getString(R.string.message_document_donloading), true, true);
            mProgressDialog.setOnCancelListener(this);
        }

        @Override
        protected File doInBackground(@Size(value = 1) WKDocumentDO... documentDOs) {
            File file = null;
            documentDO = documentDOs[0];
            try {
                document = KleoService.getInstance().getDocumentWithDocumentID(documentDO.ID);
                file = KleoService.getInstance().downLoadDocument(document, mSendAsEmail);
            } catch (IOException | IllegalArgumentException e) {
                e.printStackTrace();
            }

            // Returns null when either call throws, and onPostExecute then shows the generic item
            // error.
            return file;
        }

        @Override
        protected void onPostExecute(Object fileObject) {
            super.onPostExecute(fileObject);

            if (mProgressDialog != null) {
                mProgressDialog.dismiss();
                mProgressDialog = null;
            }

            if (fileObject != null) {
                if (fileObject instanceof File) {
                    File f = (File) fileObject;
                    try {
                        if (mSendAsEmail) {
                            FileUtils.sendFileAsEmail(f, GetFragmentInstance());
                        } else {
                            FileUtils.openFile(f, GetFragmentInstance(), docTitle, docCase);
                        }
                    } catch (ActivityNotFoundException e) {
                        e.printStackTrace();
                        showError(getContext().getString(R.string.error_document_download));
                    }
                } else if (fileObject instanceof Exception) {
                    Exception e = (Exception) fileObject;
                    showError(e.getMessage());
                }

            } else {
                showError(getContext().getString(R.string.item_error));
            }
        }

        @Override
        public void onCancel(DialogInterface dialog) {
            cancel(true);
        }
    }
}
