package app.presenter;

import android.content.Context;
import android.os.Environment;

import com.tormedex.database.bean.BookInfo;
import com.melroro.R;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.concurrent.Callable;

import app.model2.BookInfoBuilder;
import app.model2.CatalogItem;
import app.presenter.view.BookShelfView;
import app.util.BookDbHelper;
import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.observers.DisposableObserver;
import io.reactivex.schedulers.Schedulers;

/**
 * The import of local books (UploadActivity): finds the book files that BookInfoBuilder takes
 * (.txt, .epub) on the device's storage, lists a folder, and puts the chosen files on the shelf.
 * Lists come grouped under a title each: folders, then TXT, then EPUB files, by name.
 */
public class UploadPresenter extends BasePresenter {
    /**
     * Indexed by typeOf's codes (0 folder, 1 epub, 2 txt), so this order must follow them.
     */
    private static final String[] GROUPS = {"folder", "epub", "txt"};

    public final BookShelfView view;

    public UploadPresenter(BookShelfView view) {
        super(view);
        this.view = view;
    }

    /** The book files anywhere on the device's storage; an unreadable storage is the list's error. */
    public void scanStorage() {
        final File root = Environment.getExternalStorageDirectory();
        addAndDisposeOldByKey("scan", Observable.fromCallable(new Callable<ArrayList<CatalogItem>>() {
            @Override
            public ArrayList<CatalogItem> call() throws Exception {
                ArrayList<File> found = new ArrayList<>();
                // Checked first so an unreadable root reaches onError. collect alone skips
                // unreadable folders and would give a quiet empty list.
                if (root.listFiles() == null) {
                    throw new IOException("storage not readable: " + root);
                }
                // Walks every folder that is not hidden and keeps only files, so the scan's list
                // has no folder group.
                collect(root, found);
                return toItems(found);
            }
        }).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                .subscribeWith(new DisposableObserver<ArrayList<CatalogItem>>() {
                    @Override
                    public void onNext(ArrayList<CatalogItem> items) {
                        view.refreshIndexInfo(items, root.getAbsolutePath());
                    }

                    @Override
                    public void onError(Throwable e) {
                        view.refreshIndexError();
                    }

                    @Override
                    public void onComplete() {
                    }
                }));
    }

    /** The folder's subfolders and book files. */
    public void openPath(final String path) {
        addAndDisposeOldByKey("folder", Observable.fromCallable(new Callable<ArrayList<CatalogItem>>() {
            @Override
            public ArrayList<CatalogItem> call() {
                ArrayList<File> found = new ArrayList<>();
                File[] children = new File(path).listFiles();
                // A missing or unreadable folder lists as empty, not as an error.
                if (children != null) {
                    for (File child : children) {
                        if (typeOf(child) >= 0) {
                            found.add(child);
                        }
                    }
                }
                return toItems(found);
            }
        }).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                .subscribeWith(new DisposableObserver<ArrayList<CatalogItem>>() {
                    @Override
                    public void onNext(ArrayList<CatalogItem> items) {
                        view.refreshLocalInfo(items, path);
                    }

                    @Override
                    public void onError(Throwable e) {
                        view.refreshLocalInfo(new ArrayList(), path);
                    }

                    @Override
                    public void onComplete() {
                    }
                }));
    }

    /**
     * Makes each chosen file a shelf book with its chapters. Each one added is reported, one that
     * gives no book (unreadable, no chapters) is taken off the lists, then the ids of the books
     * added.
     */
    public void addBooks(final ArrayList<CatalogItem> chosen) {
        // The application context goes to the io thread in place of the activity.
        final Context context = view.getContext().getApplicationContext();
        // Filled on the io thread and read in onNext only after call has returned. Each call makes
        // fresh lists.
        final ArrayList<CatalogItem> added = new ArrayList<>();
        final ArrayList<CatalogItem> failed = new ArrayList<>();
        final ArrayList<String> bookIds = new ArrayList<>();
        addAndDisposeOldByKey("add", Observable.fromCallable(new Callable<ArrayList<String>>() {
            @Override
            public ArrayList<String> call() {
                for (CatalogItem item : chosen) {
                    BookInfo bookInfo = BookInfoBuilder.buildBookInfo(context, item);
                    // A null book is a file that gave no book.
                    if (bookInfo != null) {
                        added.add(item);
                        bookIds.add(bookInfo.bookid);
                    } else {
                        failed.add(item);
                    }
                }
                return bookIds;
            }
        }).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                .subscribeWith(new DisposableObserver<ArrayList<String>>() {
                    @Override
                    public void onNext(ArrayList<String> ids) {
                        for (CatalogItem item : added) {
                            view.bookAdded(item);
                        }
                        if (!failed.isEmpty()) {
                            view.deleteBean(failed);
                        }
                        view.bookAddComplete(ids);
                    }

                    @Override
                    public void onError(Throwable e) {
                        // If a build throws partway, no book is reported, including those already
                        // built.
                        view.showMessage(R.string.add_bookshelf_fail);
                    }

                    @Override
                    public void onComplete() {
                    }
                }));
    }

    /** The book files under the folder, its hidden folders left out. */
    private static void collect(File folder, ArrayList<File> found) {
        File[] children = folder.listFiles();
        if (children == null) {
            return;
        }
        for (File child : children) {
            int type = typeOf(child);
            if (type == 0) {
                collect(child, found);
            } else if (type > 0) {
                found.add(child);
            }
        }
    }

    /** 0 a folder, 1 an epub, 2 a text file (CatalogItem's types); -1 what can't be imported or is hidden. */
    private static int typeOf(File file) {
        // Lower-cased so extensions match in any case, e.g. "A.TXT" is a text file.
        String name = file.getName().toLowerCase();
        // Checked before isDirectory, so hidden folders are neither listed nor walked.
        if (name.startsWith(".")) {
            return -1;
        }
        if (file.isDirectory()) {
            return 0;
        }
        return name.endsWith(".epub") ? 1 : name.endsWith(".txt") ? 2 : -1;
    }

    private ArrayList<CatalogItem> toItems(ArrayList<File> files) {
        // Sorted once by name ignoring case. Each group below keeps that order.
        Collections.sort(files, new Comparator<File>() {
            @Override
            public int compare(File a, File b) {
                return a.getName().compareToIgnoreCase(b.getName());
            }
        });
        // toItems runs on the io thread. The database lookups below happen there too.
        Context context = view.getContext();
        ArrayList<CatalogItem> items = new ArrayList<>();
        // Folders, then TXT (2), then EPUB (1). A type with no files gets no title.
        for (int type : new int[]{0, 2, 1}) {
            CatalogItem title = null;
            for (File file : files) {
                if (typeOf(file) != type) {
                    continue;
                }
                if (title == null) {
                    title = new CatalogItem();
                    title.isGroupTitle = true;
                    title.fileType = type;
                    title.groupName = GROUPS[type];
                    items.add(title);
                }
                CatalogItem item = new CatalogItem();
                item.id = file.getAbsolutePath();
                item.path = item.id;
                item.name = file.getName();
                item.type = type;
                item.fileType = type;
                item.groupName = GROUPS[type];
                if (type == 0) {
                    String[] names = file.list();
                    // Counts every entry in the folder, hidden and non-book ones included. An
                    // unreadable folder shows 0.
                    item.folderInfo = context.getString(R.string.local_folder_info, names == null ? 0 : names.length);
                } else {
                    item.size = file.length();
                    // the book id that BookInfoBuilder gives the file
                    String bookId = type == 2 ? item.path : String.valueOf(item.path.hashCode());
                    // Marks files already on the shelf.
                    item.imported = BookDbHelper.findBookById(context, bookId) != null;
                }
                items.add(item);
            }
        }
        return items;
    }
}
