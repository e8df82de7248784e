/*
 * Keeps a process-wide cache of expressions per category in a ConcurrentHashMap and keeps it in
 * step with the database through DBOperationCenter. saveExpression copies a file into the
 * expression directory, records its size, key, MD5 and suffix, inserts it, then caches and emits a
 * new list that includes it. updateAllExpression clears the cache and reloads one user's GIF list
 * in the background. getExpressionList returns null for a category until it has been loaded or
 * saved to. deleteAllFlagExpression removes entries with a given flag from the database, disk and
 * cache. The observables run on RxJava background schedulers, so callers get results off the main
 * thread unless they switch threads.
 */
package org.sydetix.dao.expression;

import android.content.Context;
import android.util.AndroidException;

import io.reactivex.Observable;
import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableOnSubscribe;
import io.reactivex.functions.Consumer;
import io.reactivex.schedulers.Schedulers;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.UUID;
import java.util.concurrent.ConcurrentHashMap;

import org.sydetix.base.core.SGApplication;
import org.sydetix.business.trade.DBOperationCenter;
import org.sydetix.foundation.cryptography.CryptUtils;
import org.sydetix.foundation.db.greendao.bean.Expression;
import org.sydetix.foundation.utils.ConsumerObserver;
import org.sydetix.foundation.utils.FileUtil;
import org.telegram.messenger.SGFileLoader;

public class ExpressionManager {
    public static class Category {
        public static final String GIF = "gif_category";
    }

    private Context mAppContext;

    private Map<String, List<Expression>> categoryExpressionMap;

    public static ExpressionManager getInstance() {
        return Holder.INSTANCE;
    }

    private ExpressionManager() {
        mAppContext = SGApplication.applicationContext;
        categoryExpressionMap = new ConcurrentHashMap<>();
    }

    /**
     * Holder idiom: the instance is created on the first getInstance() call, with class
     * initialisation making that creation thread-safe.
     */
    private static class Holder {
        private static final ExpressionManager INSTANCE = new ExpressionManager();
    }

    public Observable<List<Expression>> saveExpression(final String fileOldPath, final String encryptKey, final long userId, final String category,
                                                       final int width, final int height) {

        Observable<List<Expression>> observable = Observable.create(new ObservableOnSubscribe<List<Expression>>() {
            @Override
            public void subscribe(final ObservableEmitter<List<Expression>> e) throws Exception {
                // Failures are sent to the emitter as errors rather than thrown to the subscriber.
                if (!FileUtil.isFileExist(fileOldPath)) {
                    e.onError(new AndroidException("表情文件不存在"));
                    return;
                }
                String destinationDirectoryPath = SGFileLoader.getInstance().getExpressionDirectoryPath();
                // The copy is named by a random UUID with no extension; the original suffix is
                // kept in fileSuffix instead.
                String newPath = destinationDirectoryPath + UUID.randomUUID().toString();
                FileUtil.copy(new File(fileOldPath), new File(newPath));

                if (FileUtil.isFileExist(newPath)) {
                    Expression expression = new Expression();
                    expression.category = category;
                    expression.userId = userId;
                    expression.localPath = newPath;
                    expression.encryptKey = encryptKey;
                    expression.width = width;
                    expression.height = height;
                    // The MD5 of the copy is what isSavedExpression compares to find duplicates.
                    expression.md5 = CryptUtils.getFileMD5(newPath);
                    // The suffix keeps its dot and is lower-cased, e.g. "/x/a.GIF" gives ".gif"; a
                    // path with no dot defaults to "gif".
                    int index = fileOldPath.lastIndexOf(".");
                    if (index == -1) {
                        expression.fileSuffix = "gif";
                    } else {
                        expression.fileSuffix = fileOldPath.substring(index).toLowerCase();
                    }
                    DBOperationCenter.getInstance().insertExpression(expression)
                            .observeOn(Schedulers.newThread()).subscribe(new Consumer<Expression>() {
                        @Override
                        public void accept(Expression expression) throws Exception {
                            // The cached list is created on the first save to a category. Each
                            // save caches a new copy, so a list handed out earlier is not changed.
                            List<Expression> list = categoryExpressionMap.get(category);
                            if (list == null) {
                                list = new ArrayList<>();
                                categoryExpressionMap.put(category, list);
                            }
                            list = new ArrayList<>(list);
                            list.add(expression);
                            categoryExpressionMap.put(category, list);
                            e.onNext(list);
                            e.onComplete();
                        }
                    }, new Consumer<Throwable>() {
                        @Override
                        public void accept(Throwable throwable) throws Exception {
                            e.onError(throwable);
                        }
                    });
                } else {
                    e.onError(new AndroidException("表情文件保存失败"));
                }
            }
        }).subscribeOn(Schedulers.newThread());

        return observable;
    }

    /**
     * Returns false when the category has no cached entries, true when localPath no longer exists,
     * and otherwise true only if an entry has the same MD5 and userId. An IOException while
     * hashing gives false.
     */
    public boolean isSavedExpression(String localPath, long userId, String category) {
        List<Expression> list = ExpressionManager.getInstance().getExpressionList(category);
        if (list == null || list.size() == 0) {
            return false;
        }
        if (!FileUtil.isFileExist(localPath)) {
            return true;
        }
        try {
            String md5 = CryptUtils.getFileMD5(localPath);
            for (Expression expression : list) {
                if (expression.md5.equals(md5) && expression.userId == userId) {
                    return true;
                }
            }
        } catch (IOException e) {
            e.printStackTrace();
        }
        return false;
    }


    public void updateAllExpression(long userId) {
        // Cleared first so lists from a previous user are not returned while the query runs.
        categoryExpressionMap.clear();
        DBOperationCenter.getInstance().queryAllExpressionByIdAndType(userId, ExpressionManager.Category.GIF)
                .observeOn(Schedulers.newThread())
                .subscribe(new ConsumerObserver(new Consumer<List<Expression>>() {
                    @Override
                    public void accept(List<Expression> list) throws Exception {
                        // An empty result leaves GIF unmapped, so getExpressionList(GIF) returns
                        // null rather than an empty list.
                        if (list.size() > 0) {
                            categoryExpressionMap.put(Category.GIF, list);
                        }
                    }
                }));
    }

    public List<Expression> getExpressionList(String category) {
        return categoryExpressionMap.get(category);
    }

    /**
     * Removes the database row, then the copied file.
     */
    private void deleteExpressionFile(Expression expression) {
        DBOperationCenter.getInstance().deleteExpression(expression);
        FileUtil.deleteFile(expression.localPath);
    }

    public Observable deleteAllFlagExpression(final String category, final int flag) {
        Observable observable = Observable.create(new ObservableOnSubscribe<List<Expression>>() {
            @Override
            public void subscribe(ObservableEmitter<List<Expression>> e) throws Exception {
                // Works on a copy, and the cache entry is replaced at the end. A category with no
                // cached list makes this copy throw, which Observable.create delivers as onError.
                List<Expression> list = new ArrayList<>(categoryExpressionMap.get(category));
                Iterator<Expression> iterator = list.iterator();
                Expression expression;
                while (iterator.hasNext()) {
                    expression = iterator.next();
                    if (expression.flag == flag) {
                        // Each entry with the matching flag is removed from the database, from
                        // disk and, through the iterator, from the copied list.
                        deleteExpressionFile(expression);
                        iterator.remove();
                    }
                }
                categoryExpressionMap.put(category, list);
                e.onNext(list);
                e.onComplete();
            }
        }).subscribeOn(Schedulers.io());
        return observable;
    }

}
