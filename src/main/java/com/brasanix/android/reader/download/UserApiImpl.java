/*
 * Talks to a remote social-reading web service for profiles, device registration, login, password
 * and profile changes, follow actions and paged user lists, and mirrors successful results into
 * local storage. Most remote methods build a fresh form map, post it through
 * HttpUtils.postWithRetry, sleep five seconds and repeat while the reply is exactly
 * "connection_fail", then hand the text to a UserParser method. Successful registration, login,
 * password and profile updates write through to the UserDataStore singleton and, for accounts, to
 * UserDatabase. The paged list methods append a placeholder row when more rows remain. The Context
 * given to the constructor is shared by all methods except the two shelf listings, which use their
 * own argument.
 */
package com.brasanix.android.reader.download;

import android.app.Activity;
import android.content.Context;
import android.os.Build;

import com.brasanix.android.reader.application.ReaderApplication;
import com.brasanix.android.reader.cache.DeviceInfo;
import com.brasanix.android.reader.cache.NetworkUtil;
import com.brasanix.android.reader.db.UserDataStore;
import com.brasanix.android.reader.db.UserDatabase;
import com.brasanix.android.reader.network.HttpUtils;
import com.brasanix.android.reader.network.MyFocusApi;
import com.brasanix.android.reader.service.BookService;
import com.brasanix.android.reader.download.json.UserParser;
import com.brasanix.android.reader.ui.activity.config.AppConstants;
import com.brasanix.android.reader.ui.model.BookFile;
import com.brasanix.android.reader.ui.model.ReaderSettings;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * The actual implementation of the User service. This connects to the user web
 * service and handles user data.
 */
public final class UserApiImpl implements BookService {

    /**
     * Held for the life of this object and passed to every HTTP call and store lookup; publishBook
     * casts it to Activity, so a caller that reaches login must construct this class with an
     * Activity.
     */
    private Context context;

    /**
     * Constructor. Create a new user service implementation.
     */
    public UserApiImpl(Context context) {
        this.context = context;
    }

    /**
     * Fetches the profile of userId, blocking until a reply other than "connection_fail" arrives;
     * InterruptedException from the sleep is declared here instead of going through sneakyThrow.
     * When parseProfile yields null, the result is rebuilt from the locally stored BookFile;
     * otherwise the requested userId is written into the same page-width slot the fallback fills
     * with the stored id.
     */
    @Override
    public final ReaderSettings loadChapter(int userId) throws InterruptedException {
        String resultText;

        Context context = this.context;

        // Retry every five seconds until the server can be reached
        while (true) {
            // The form is rebuilt on each attempt, and ints are sent as decimal strings through
            // concatenation with "".
            Map<String, String> properties = new HashMap<String, String>();
            properties.put("userId", userId + "");
            properties.put("sourceId", "YOUR_SOURCE_ID");
            resultText = HttpUtils.postWithRetry("http://sns.reader.example/sns/action/queryProfile.do",
                    properties, context);
            // Only this exact text triggers a retry; any other reply, including an error body,
            // ends the loop and goes to the parser.
            if (!resultText.equals("connection_fail")) {
                break;
            }
            // Five-second pause between attempts; an interrupt here ends the call with
            // InterruptedException.
            Thread.sleep(5000L);
        }

        ReaderSettings result = UserParser.parseProfile(resultText);
        if (result == null) {
            // Fall back to the locally stored user
            BookFile u = UserDataStore.getInstanceForPackage(this.context).getUser();
            result = new ReaderSettings();
            result.setPageWidth(u.getChapterIndex());
            result.setFooter(u.getBookId());
            result.setSubtitle(u.getChecksum());
            // The stored version is turned into text by concatenation, because the font-family
            // setter takes a string.
            result.setFontFamily(u.getVersion() + "");
            result.setBackgroundImage(u.getCoverUrl());
        } else {
            result.setPageWidth(userId);
        }
        return result;
    }

    /**
     * Registers this device by posting its user agent, IMSI and IMEI with platform type 1 and the
     * SDK string. A parsed id (getChapterIndex) above zero counts as success: the user becomes the
     * current user in UserDataStore with nickname, photo, save-password and auto-login set, and is
     * added to UserDatabase. The result is returned either way, so callers must check the id
     * themselves.
     */
    @Override
    public final BookFile loadBookInfo(String ua, String imsi, String imei) {
        try {
            String resultText;

            Context context = this.context;

            while (true) {
                Map<String, String> properties = new HashMap<String, String>();
                properties.put("ua", ua);
                properties.put("imsi", imsi);
                properties.put("imei", imei);
                properties.put("platType", "1");
                // Build.VERSION.SDK is the platform API level as a string.
                properties.put("version", Build.VERSION.SDK);
                properties.put("sourceId", "YOUR_SOURCE_ID");
                properties.put("channelId", "10008");
                resultText = HttpUtils.postWithRetry("http://sns.reader.example/sns/reg.do", properties, context);
                if (!resultText.equals("connection_fail")) {
                    break;
                }
                Thread.sleep(5000L);
            }
            BookFile result = UserParser.parseLogin(resultText);
            // getChapterIndex carries the account id here; zero or below leaves all local storage
            // untouched.
            if (result.getChapterIndex() > 0) {
                UserDataStore userStore = UserDataStore.getInstanceForPackage(this.context);
                userStore.saveUserInfo(result);
                userStore.setUserNickName(result.getBookId());
                userStore.setUserPhoto(result.getCoverUrl());
                userStore.setSavePwdAndAutoLogin(true, true);
                userStore.setForceBouncePanel(true);
                UserDatabase.getInstance(this.context).saveUser(result);
            }
            return result;
        } catch (Throwable e) {
            // Any Throwable, including InterruptedException from the sleep, is rethrown unchanged
            // although the method declares no checked exceptions; the throw keyword satisfies the
            // compiler that no value is returned.
            throw sneakyThrow(e);
        }
    }

    /**
     * Posts a follow from userId to targetId and returns the reason code parsed from the reply;
     * nothing is stored locally.
     */
    @Override
    public final String loadChapterText(int userId, int targetId) {
        try {
            String resultText;

            Context context = this.context;

            while (true) {
                Map<String, String> properties = new HashMap<String, String>();
                properties.put("userId", userId + "");
                properties.put("targetId", targetId + "");
                properties.put("sourceId", "YOUR_SOURCE_ID");
                resultText = HttpUtils.postWithRetry("http://sns.reader.example/sns/action/addFocus.do",
                        properties, context);
                if (!resultText.equals("connection_fail")) {
                    break;
                }
                Thread.sleep(5000L);
            }
            String result = UserParser.parseResultReason(resultText);
            return result;
        } catch (Throwable e) {
            throw sneakyThrow(e);
        }
    }

    /**
     * Changes the password on the server; only when the parsed reason equals "rs_succ" is the new
     * password written to UserDataStore, so a rejected change leaves the stored password as it
     * was.
     */
    @Override
    public final String loadUserText(int userId, String password) {
        try {
            String resultText;

            Context context = this.context;

            while (true) {
                Map<String, String> properties = new HashMap<String, String>();
                properties.put("userId", userId + "");
                properties.put("password", password);
                properties.put("sourceId", "YOUR_SOURCE_ID");
                resultText = HttpUtils.postWithRetry("http://sns.reader.example/sns/action/pwd.do",
                        properties,
                        context);
                if (!resultText.equals("connection_fail")) {
                    break;
                }
                Thread.sleep(5000L);
            }
            String result = UserParser.parseResultReason(resultText);
            if (result.equals("rs_succ")) {
                UserDataStore userStore = UserDataStore.getInstanceForPackage(this.context);
                userStore.setUserPassword(password);
            }
            return result;
        } catch (Throwable e) {
            throw sneakyThrow(e);
        }
    }

    /**
     * Sends an avatar path and icon type for userId and returns the parsed reason, without
     * touching local storage.
     */
    @Override
    public final String loadAppText(int userId, String imagePath, int type) {
        try {
            String resultText;

            Context context = this.context;

            while (true) {
                Map<String, String> properties = new HashMap<String, String>();
                properties.put("userId", userId + "");
                properties.put("iconPath", imagePath);
                properties.put("iconType", type + "");
                properties.put("sourceId", "YOUR_SOURCE_ID");
                resultText = HttpUtils.postWithRetry("http://sns.reader.example/sns/action/modifyHead.do",
                        properties, context);
                if (!resultText.equals("connection_fail")) {
                    break;
                }
                Thread.sleep(5000L);
            }
            String result = UserParser.parseResultReason(resultText);
            return result;
        } catch (Throwable e) {
            throw sneakyThrow(e);
        }
    }

    /**
     * Updates nickname, gender and birthday remotely, with gender sent as the "sex" field in
     * decimal. On "rs_succ" the same three values are copied into UserDataStore, each through its
     * own getInstanceForPackage lookup.
     */
    @Override
    public final String loadActionText(int userId, String nickName, int gender, String birthday) {
        try {
            String resultText;

            Context context = this.context;

            while (true) {
                Map<String, String> properties = new HashMap<String, String>();
                properties.put("userId", userId + "");
                properties.put("nickName", nickName);
                properties.put("sex", gender + "");
                properties.put("birthday", birthday);
                properties.put("sourceId", "YOUR_SOURCE_ID");
                resultText = HttpUtils.postWithRetry("http://sns.reader.example/sns/action/profile.do",
                        properties, context);
                if (!resultText.equals("connection_fail")) {
                    break;
                }
                Thread.sleep(5000L);
            }
            String result = UserParser.parseResultReason(resultText);
            if (result.equals("rs_succ")) {
                UserDataStore.getInstanceForPackage(this.context).setUserBirthDay(birthday);
                UserDataStore.getInstanceForPackage(this.context).setUserGender(gender);
                UserDataStore.getInstanceForPackage(this.context).setUserNickName(nickName);
            }
            return result;
        } catch (Throwable e) {
            throw sneakyThrow(e);
        }
    }

    /**
     * Pages through a user list for userId; start is used as a page number, since the offset below
     * is (start - 1) * pageSize, so the first page is 1.
     */
    @Override
    public final List listBooks(int userId, int start, int pageSize) {
        try {
            String resultText;

            Context context = this.context;

            while (true) {
                Map<String, String> properties = new HashMap<String, String>();
                properties.put("userId", userId + "");
                properties.put("page", start + "");
                properties.put("pageSize", pageSize + "");
                properties.put("sourceId", "YOUR_SOURCE_ID");
                resultText = HttpUtils.postWithRetry("http://sns.reader.example/sns/action/queryMyFollower.do",
                        properties, context);
                if (!resultText.equals("connection_fail")) {
                    break;
                }
                Thread.sleep(5000L);
            }
            List<ReaderSettings> result = UserParser.parseUserList(resultText, start);
            // Append a load-more placeholder when more pages remain
            if (result != null && result.size() > 0) {
                // The first parsed row carries the server's total count for the whole list.
                int total = result.get(0).getTotalCount();
                // Adds a placeholder when the rows up to this page fall short of the total and the
                // total exceeds one page. Example: total 45, pageSize 20, start 2 with 20 rows
                // gives 20 + 20 = 40 < 45, so a placeholder follows; start 3 with 5 rows gives 5 +
                // 40 = 45, not above 45, so none.
                if (total > result.size() + (start - 1) * pageSize && total > pageSize) {
                    ReaderSettings t = new ReaderSettings();
                    t.setPlaceholder(true);
                    // The placeholder records the page it was appended to.
                    t.setPageNumber(start);
                    result.add(t);
                }
            }
            return result;
        } catch (Throwable e) {
            throw sneakyThrow(e);
        }
    }

    /**
     * Same request, parsing and placeholder rules as listBooks, sent to a different endpoint with
     * targetId added and page as the page number.
     */
    @Override
    public final List listChapters(int userId, int targetId, int page, int pageSize) {
        try {
            String resultText;

            Context context = this.context;

            while (true) {
                Map<String, String> properties = new HashMap<String, String>();
                properties.put("userId", userId + "");
                properties.put("targetId", targetId + "");
                properties.put("page", page + "");
                properties.put("pageSize", pageSize + "");
                properties.put("sourceId", "YOUR_SOURCE_ID");
                resultText = HttpUtils.postWithRetry("http://sns.reader.example/sns/action/queryAppDownloadUser.do",
                        properties, context);
                if (!resultText.equals("connection_fail")) {
                    break;
                }
                Thread.sleep(5000L);
            }
            List<ReaderSettings> result = UserParser.parseUserList(resultText, page);
            if (result != null && result.size() > 0) {
                int total = result.get(0).getTotalCount();
                if (total > result.size() + (page - 1) * pageSize && total > pageSize) {
                    ReaderSettings t = new ReaderSettings();
                    t.setPlaceholder(true);
                    t.setPageNumber(page);
                    result.add(t);
                }
            }
            return result;
        } catch (Throwable e) {
            throw sneakyThrow(e);
        }
    }

    /**
     * Searches users by number, name and type; parsing goes through parsePagedUserList, which also
     * receives pageSize, before the shared placeholder check.
     */
    @Override
    public final List listComments(int userId, String userNo, String userName, int type, int page, int pageSize) {
        try {
            String resultText;

            Context context = this.context;

            while (true) {
                Map<String, String> properties = new HashMap<String, String>();
                properties.put("userId", userId + "");
                properties.put("userNo", userNo);
                properties.put("userName", userName);
                properties.put("type", type + "");
                properties.put("page", page + "");
                properties.put("pageSize", pageSize + "");
                properties.put("sourceId", "YOUR_SOURCE_ID");
                resultText = HttpUtils.postWithRetry("http://sns.reader.example/sns/action/searchFriends.do",
                        properties, context);
                if (!resultText.equals("connection_fail")) {
                    break;
                }
                Thread.sleep(5000L);
            }
            List<ReaderSettings> result = UserParser.parsePagedUserList(resultText, page, pageSize);
            if (result != null && result.size() > 0) {
                int total = result.get(0).getTotalCount();
                if (total > result.size() + (page - 1) * pageSize && total > pageSize) {
                    ReaderSettings t = new ReaderSettings();
                    t.setPlaceholder(true);
                    t.setPageNumber(page);
                    result.add(t);
                }
            }
            return result;
        } catch (Throwable e) {
            throw sneakyThrow(e);
        }
    }

    /**
     * Uses the caller's Context, not the field. With no network it returns an empty list without
     * contacting the server; otherwise it fetches through MyFocusApi.queryMyFocus, hands a copy of
     * the parsed rows to a ChapterSaveThread, and then applies the placeholder rule.
     */
    @Override
    public final List listShelf(Context context, int userId, int start, int pageSize) {
        List<ReaderSettings> result;

        if (!NetworkUtil.isNetworkAvailable(context)) {
            result = new ArrayList<ReaderSettings>();
            return result;
        }

        result = UserParser.parseUserList(MyFocusApi.queryMyFocus(userId, start, pageSize, context), start);

        // Save a copy of the users on a background thread
        List<ReaderSettings> userList = new ArrayList<ReaderSettings>();

        // A separate list keeps later changes to result, such as the appended placeholder, out of
        // what the background thread saves, since the thread may still be running after this
        // method returns.
        userList.addAll(result);

        // No thread is started when the page came back empty.
        if (!userList.isEmpty()) {
            ChapterSaveThread t = new ChapterSaveThread(this, context, userId, userList);
            t.start();
        }
        if (result != null && result.size() > 0) {
            int total = result.get(0).getTotalCount();
            if (total > result.size() + (start - 1) * pageSize && total > pageSize) {
                ReaderSettings t = new ReaderSettings();
                t.setPlaceholder(true);
                t.setPageNumber(start);
                result.add(t);
            }
        }
        return result;
    }

    /**
     * With offline true the page is first read from UserDatabase. A null or empty cached page, or
     * offline false, falls through to a network fetch whose rows are copied to a
     * ChapterSaveThread2. Because offline is reset to false after a fetch, the placeholder's
     * load-more flag ends up true only when the page came from the cache.
     */
    @Override
    public final List listShelfFiltered(Context context, int userId, int page, int pageSize, boolean offline) {
        List<ReaderSettings> result = null;

        if (offline) {
            result = UserDatabase.getInstance(context).getFriendsPage(userId, page, pageSize);
        }

        // Fetch a fresh list when no cached one is available or wanted
        if (result == null || result.isEmpty() || !offline) {
            // No network availability check precedes this fetch, unlike listShelf.
            result = UserParser.parseUserList(MyFocusApi.queryMyFocus(userId, page, pageSize, context), page);

            // Save the users to an offline copy
            List<ReaderSettings> userList = new ArrayList<ReaderSettings>();

            userList.addAll(result);
            // This path starts the save thread whether or not rows came back.
            ChapterSaveThread2 t = new ChapterSaveThread2(this, context, userId, userList);
            t.start();
            offline = false;
        }
        if (result != null && result.size() > 0) {
            int total = result.get(0).getTotalCount();
            if (total > result.size() + (page - 1) * pageSize && total > pageSize) {
                ReaderSettings t = new ReaderSettings();
                t.setPlaceholder(true);
                t.setPageNumber(page);
                // Marks whether this page was served from the local cache.
                t.setLoadMore(offline);
                result.add(t);
            }
        }
        return result;
    }

    /**
     * Only stores path as the current user's photo in UserDataStore; no file is touched.
     */
    @Override
    public final void deleteLocalFile(String path) {
        UserDataStore dataStore = UserDataStore.getInstanceForPackage(context);
        dataStore.setUserPhoto(path);
    }

    /**
     * Logs in again with the stored user's id, name, email and password plus this device's agent,
     * IMSI and IMEI, with save-password and auto-login on and simulate "false". On success this
     * rewrites the session and the stored accounts as a side effect.
     */
    @Override
    public final boolean isOnline() {
        BookFile info = loadCurrentBookInfo();
        return publishBook(
                info.getChapterIndex(),
                info.getTitle(),
                info.getFilePath(),
                info.getAuthor(),
                DeviceInfo.getUserAgent(),
                DeviceInfo.getImsi(context),
                DeviceInfo.getImei(context),
                true, true, "false");
    }

    //用户登录动作
    @Override
    public final boolean publishBook(int uid, String userName, String email, String pwd,
            String ua, String imsi, String imei,
            boolean savePwd, boolean autoLogin, String simulate) {
        try {
            // A zero id is sent as -1, and null or empty name, email and password each become
            // "-1", so every field reaches the server with a value.
            if (uid == 0) {
                uid = -1;
            }
            if (userName == null || userName.equals("")) {
                userName = "-1";
            }
            if (email == null || email.equals("")) {
                email = "-1";
            }
            if (pwd == null || pwd.equals("")) {
                pwd = "-1";
            }

            String resultText;

            Context context = this.context;

            while (true) {
                Map<String, String> properties = new HashMap<String, String>();
                properties.put("uid", uid + "");
                properties.put("userName", userName);
                properties.put("email", email);
                properties.put("pwd", pwd);
                properties.put("ua", ua);
                properties.put("imsi", imsi);
                properties.put("imei", imei);
                properties.put("platType", "1");
                properties.put("version", Build.VERSION.SDK);
                properties.put("sourceId", "YOUR_SOURCE_ID");
                // Forwarded as given; isOnline passes "false".
                properties.put("simulate", simulate);
                resultText = HttpUtils.postWithRetry("http://sns.reader.example/sns/login.do", properties, context);
                if (!resultText.equals("connection_fail")) {
                    break;
                }
                Thread.sleep(5000L);
            }
            BookFile result = UserParser.parseUserId(resultText);
            // An id above zero means success; anything else returns false and leaves local state
            // unchanged.
            if (result.getChapterIndex() > 0) {
                UserDataStore userStore = UserDataStore.getInstanceForPackage(this.context);
                // Name and email are taken from the request values, possibly the "-1" substitutes,
                // before the user is saved.
                result.setTitle(userName);
                result.setFilePath(email);
                // The password is kept on the saved user only when either flag asks for it.
                if (autoLogin || savePwd) {
                    result.setAuthor(pwd);
                }
                userStore.saveUserInfo(result);
                userStore.setSavePwdAndAutoLogin(savePwd, autoLogin);
                result.setTitle(userName);
                // The accounts of this phone (UserReg) keep the password only when the user saves it.
                result.setAuthor(autoLogin || savePwd ? pwd : null);
                // The name doubles as the nickname and the photo is cleared before the account is
                // added to the UserDataStore account list and to UserDatabase.
                result.setBookId(userName);
                result.setCoverUrl("");
                saveBookInfo(result);
                UserDatabase.getInstance(this.context).saveUser(result);
                ((ReaderApplication) ((Activity) this.context).getApplication()).setSession(result);
                return true;
            } else {
                return false;
            }
        } catch (Throwable e) {
            throw sneakyThrow(e);
        }
    }

    /**
     * Adds the account's id, name, nickname and email to the list kept by
     * UserDataStore.getInstance, a different accessor from the getInstanceForPackage used
     * elsewhere, and returns what addUser reports.
     */
    @Override
    public final boolean saveBookInfo(BookFile bookFile) {
        UserDataStore dataStore = UserDataStore.getInstance(context);
        return dataStore.addUser(bookFile.getChapterIndex(), bookFile.getTitle(),
                bookFile.getBookId(), bookFile.getFilePath());
    }

    /**
     * Uploads the image at imagePath in a single attempt, with userId, the source id and
     * AppConstants.SESSION_KEY in the query string, and parses the reply; unlike the form posts
     * there is no retry loop.
     */
    @Override
    public final ReaderSettings loadChapterByName(int userId, String imagePath) {
        Context context = this.context;
        return UserParser.parseUploadResult(HttpUtils.uploadFile("http://img.reader.example/sns/action/iconUpload.do?userId="
                + userId + "&sourceId=YOUR_SOURCE_ID&random=" + AppConstants.SESSION_KEY, imagePath, context));
    }

    /**
     * Reads the current user record; getCount and getToken read the id and name from the same
     * record.
     */
    @Override
    public final BookFile loadCurrentBookInfo() {
        return UserDataStore.getInstanceForPackage(context).getUser();
    }

    /**
     * Removes the follow from userId to focusId, sent as targetId, and returns the parsed reason;
     * it takes the same form fields as loadChapterText but posts to a different endpoint.
     */
    @Override
    public final String loadChapterIndex(int userId, int focusId) {
        try {
            String resultText;

            Context context = this.context;

            while (true) {
                Map<String, String> properties = new HashMap<String, String>();
                properties.put("userId", userId + "");
                properties.put("targetId", focusId + "");
                properties.put("sourceId", "YOUR_SOURCE_ID");
                resultText = HttpUtils.postWithRetry("http://sns.reader.example/sns/action/deleteFocus.do",
                        properties, context);
                if (!resultText.equals("connection_fail")) {
                    break;
                }
                Thread.sleep(5000L);
            }
            String result = UserParser.parseResultReason(resultText);
            return result;
        } catch (Throwable e) {
            throw sneakyThrow(e);
        }
    }

    /**
     * Posts to the same endpoint as listComments but without userNo, userName or type, then parses
     * and pages the same way, with start as the page number.
     */
    @Override
    public final List listBookmarks(int userId, int start, int pageSize) {
        try {
            String resultText;

            Context context = this.context;

            while (true) {
                Map<String, String> properties = new HashMap<String, String>();
                properties.put("userId", userId + "");
                properties.put("page", start + "");
                properties.put("pageSize", pageSize + "");
                properties.put("sourceId", "YOUR_SOURCE_ID");
                resultText = HttpUtils.postWithRetry("http://sns.reader.example/sns/action/searchFriends.do",
                        properties, context);
                if (!resultText.equals("connection_fail")) {
                    break;
                }
                Thread.sleep(5000L);
            }
            List<ReaderSettings> result = UserParser.parsePagedUserList(resultText, start, pageSize);
            if (result != null && result.size() > 0) {
                int total = result.get(0).getTotalCount();
                if (total > result.size() + (start - 1) * pageSize && total > pageSize) {
                    ReaderSettings t = new ReaderSettings();
                    t.setPlaceholder(true);
                    t.setPageNumber(start);
                    result.add(t);
                }
            }
            return result;
        } catch (Throwable e) {
            throw sneakyThrow(e);
        }
    }

    /**
     * Same request shape and paging as listRecommended, sent to a different endpoint.
     */
    @Override
    public final List listHistory(int userId, int targetId, int start, int pageSize) {
        try {
            String resultText;

            Context context = this.context;

            while (true) {
                Map<String, String> properties = new HashMap<String, String>();
                properties.put("userId", userId + "");
                properties.put("targetId", targetId + "");
                properties.put("page", start + "");
                properties.put("pageSize", pageSize + "");
                properties.put("sourceId", "YOUR_SOURCE_ID");
                resultText = HttpUtils.postWithRetry("http://sns.reader.example/sns/action/queryHisFollower.do",
                        properties, context);
                if (!resultText.equals("connection_fail")) {
                    break;
                }
                Thread.sleep(5000L);
            }
            List<ReaderSettings> result = UserParser.parseUserList(resultText, start);
            if (result != null && result.size() > 0) {
                int total = result.get(0).getTotalCount();
                if (total > result.size() + (start - 1) * pageSize && total > pageSize) {
                    ReaderSettings t = new ReaderSettings();
                    t.setPlaceholder(true);
                    t.setPageNumber(start);
                    result.add(t);
                }
            }
            return result;
        } catch (Throwable e) {
            throw sneakyThrow(e);
        }
    }

    /**
     * Sends the device identifiers with isAll set to 1 and returns parseFriendList's list as is;
     * no placeholder is added.
     */
    @Override
    public final List searchBooks(String imsi, String imei, String ua) {
        try {
            String resultText;

            Context context = this.context;

            while (true) {
                Map<String, String> properties = new HashMap<String, String>();
                properties.put("imsi", imsi);
                properties.put("imei", imei);
                properties.put("ua", ua);
                properties.put("isAll", 1 + "");
                properties.put("sourceId", "YOUR_SOURCE_ID");
                resultText = HttpUtils.postWithRetry("http://sns.reader.example/sns/gu.do", properties, context);
                if (!resultText.equals("connection_fail")) {
                    break;
                }
                Thread.sleep(5000L);
            }
            List result = UserParser.parseFriendList(resultText);
            return result;
        } catch (Throwable e) {
            throw sneakyThrow(e);
        }
    }

    /**
     * Fetches the detail of targetId as requested by userId; like loadChapter it declares
     * InterruptedException rather than using sneakyThrow, and it returns the parsed result without
     * any local fallback.
     */
    @Override
    public final ReaderSettings loadChapterForPage(int userId, int targetId) throws InterruptedException {
        String resultText;

        Context context = this.context;

        while (true) {
            Map<String, String> properties = new HashMap<String, String>();
            properties.put("userId", userId + "");
            properties.put("targetId", targetId + "");
            properties.put("sourceId", "YOUR_SOURCE_ID");
            resultText = HttpUtils.postWithRetry("http://sns.reader.example/sns/action/hisHome.do",
                    properties,
                    context);
            if (!resultText.equals("connection_fail")) {
                break;
            }
            Thread.sleep(5000L);
        }
        ReaderSettings result = UserParser.parseUserDetail(resultText);
        return result;
    }

    /**
     * Pages a list for targetId as requested by userId, with start as the page number and the
     * placeholder rule of listBooks.
     */
    @Override
    public final List listRecommended(int userId, int targetId, int start, int pageSize) {
        try {
            String resultText;

            Context context = this.context;

            while (true) {
                Map<String, String> properties = new HashMap<String, String>();
                properties.put("userId", userId + "");
                properties.put("targetId", targetId + "");
                properties.put("page", start + "");
                properties.put("pageSize", pageSize + "");
                properties.put("sourceId", "YOUR_SOURCE_ID");
                resultText = HttpUtils.postWithRetry("http://sns.reader.example/sns/action/queryHisFocus.do",
                        properties, context);
                if (!resultText.equals("connection_fail")) {
                    break;
                }
                Thread.sleep(5000L);
            }
            List<ReaderSettings> result = UserParser.parseUserList(resultText, start);
            if (result != null && result.size() > 0) {
                int total = result.get(0).getTotalCount();
                if (total > result.size() + (start - 1) * pageSize && total > pageSize) {
                    ReaderSettings t = new ReaderSettings();
                    t.setPlaceholder(true);
                    t.setPageNumber(start);
                    result.add(t);
                }
            }
            return result;
        } catch (Throwable e) {
            throw sneakyThrow(e);
        }
    }

    /**
     * Returns the stored auto-login flag, which setSavePwdAndAutoLogin sets during registration
     * and login.
     */
    @Override
    public final boolean isDownloading() {
        UserDataStore userStore = UserDataStore.getInstanceForPackage(context);
        return userStore.isAutoLogin();
    }

    /**
     * Returns the stored user's id, the value that registration and login treat as success when
     * above zero.
     */
    @Override
    public final int getCount() {
        UserDataStore dataStore = UserDataStore.getInstanceForPackage(context);
        BookFile user = dataStore.getUser();
        return user.getChapterIndex();
    }

    /**
     * Returns the stored user's name, which publishBook saves from the login request.
     */
    @Override
    public final String getToken() {
        return UserDataStore.getInstanceForPackage(context).getUser().getTitle();
    }

    /**
     * Reads from UserDatabase rather than UserDataStore, so it lists the accounts added by
     * saveUser in loadBookInfo and publishBook.
     */
    @Override
    public final List listAll() {
        // the accounts used on this phone with their passwords (UserReg), as the login screen
        // fills them in
        return UserDatabase.getInstance(context).getAllUsers();
    }

    // Rethrows a checked exception without declaring it
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        // The cast to T is erased at run time, so the original Throwable is thrown as is; the
        // RuntimeException return type is never produced and only lets callers write throw
        // sneakyThrow(e).
        throw (T) thrown;
    }
}
