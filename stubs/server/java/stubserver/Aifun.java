// Stand-in server, AiFun content: the article/moment feed, search, comments and replies, likes,
// follows, user tags, collections and feedback. Seed content comes from stubs/server/aifun-data.json.
package stubserver;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.google.protobuf.Descriptors.FieldDescriptor;
import com.google.protobuf.Message;

import java.io.File;
import java.io.IOException;
import java.io.UncheckedIOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

import org.telegram.sgnet.ErrorCode;
import org.telegram.sgnet.SGAifunArticleRpc;
import org.telegram.sgnet.SGAifunGameRpc;
import org.telegram.sgnet.SGAifunTrendsRpc;
import org.telegram.sgnet.SGCmd.CmdId;
import org.telegram.sgnet.SGRpcStructure;
import org.telegram.sgnet.SGUserRpc;

public class Aifun {
    /** Comment and like targets (commType / likeType). */
    static final int ARTICLE = 0, COMMENT = 1, REPLY = 2, GAME = 2, TRENDS = 3;
    /** AddCollect types. */
    static final int C_ARTICLE = 1, C_GAME = 2, C_TRENDS = 3;

    final JSONObject data;
    private final StubServer s;
    private final Map<Long, JSONObject> articles = new LinkedHashMap<>();
    final Map<Long, SGAifunTrendsRpc.Trends.Builder> trends = new LinkedHashMap<>();
    /** Comments by id, and the "commType:commTypeId" each belongs to. */
    final Map<Long, SGAifunArticleRpc.Comment.Builder> comments = new LinkedHashMap<>();
    private final Map<Long, String> commentOf = new HashMap<>();
    /** "likeType:id" to the users who liked it. */
    private final Map<String, Set<Long>> likes = new HashMap<>();
    private final Map<String, Long> likeAuthors = new HashMap<>();
    final Map<Long, Set<Long>> following = new HashMap<>();
    /** Each user's birthday and signature (the birthday of the sign-up profile, then UpdateOrCreateUserExtInfoReq; an empty field leaves the kept one). */
    final Map<Long, SGRpcStructure.UserExt.Builder> userExt = new HashMap<>();
    final Map<Long, List<String>> tags = new HashMap<>();
    final Map<Long, Set<String>> collects = new HashMap<>();
    final List<SGUserRpc.SendUserFeedbackReq> feedback = new ArrayList<>();
    private final Map<String, Integer> cursors = new HashMap<>();
    private long nextId = 1;

    Aifun(StubServer s) {
        this.s = s;
        data = loadData();
        for (Object o : data.getJSONArray("articles")) {
            articles.put(((JSONObject) o).getLong("articleId"), (JSONObject) o);
        }
        s.on(CmdId.GetArticlePagesReqCmdId_VALUE, (c, b) -> {
            SGAifunArticleRpc.GetArticlePagesReq req = SGAifunArticleRpc.GetArticlePagesReq.parseFrom(b);
            return SGAifunArticleRpc.GetArticlePagesResp.newBuilder().addAllGeneraListInfo(feed(c.user(), req.getArticleTag(),
                    req.getPageSize() > 0 ? req.getPageSize() : 10, false)).build();
        });
        s.on(CmdId.RefreshArticlesReqCmdId_VALUE, (c, b) -> SGAifunArticleRpc.RefreshArticlesResp.newBuilder()
                .addAllGeneraListInfo(feed(c.user(), SGAifunArticleRpc.RefreshArticlesReq.parseFrom(b).getArticleTag(), 10, true)).build());
        s.on(CmdId.SearchArticlesReqCmdId_VALUE, (c, b) -> {
            SGAifunArticleRpc.SearchArticlesReq req = SGAifunArticleRpc.SearchArticlesReq.parseFrom(b);
            SGAifunArticleRpc.SearchArticlesResp.Builder resp = SGAifunArticleRpc.SearchArticlesResp.newBuilder();
            for (SGAifunArticleRpc.GeneraListInfo item : items(c.user(), "")) {
                String text = item.getDataType() == 0 ? item.getArticleSimple().getTitle()
                        : item.getTrends().getTrendsTitle() + " " + item.getTrends().getTrendsContent();
                if (text.contains(req.getSearchTerm()) && (req.getSize() <= 0 || resp.getGeneraListInfoCount() < req.getSize())) {
                    resp.addGeneraListInfo(item);
                }
            }
            return resp.build();
        });
        s.on(CmdId.GetHotKeywordsReqCmdId_VALUE, (c, b) -> {
            SGAifunArticleRpc.SearchKeywordList.Builder list = SGAifunArticleRpc.SearchKeywordList.newBuilder();
            for (Object o : data.getJSONArray("hotKeywords")) {
                list.addKeywordCategory(fill(SGAifunArticleRpc.SearchKeywordCategory.newBuilder(), (JSONObject) o));
            }
            return SGAifunArticleRpc.GetHotKeywordsResp.newBuilder().setKeywords(list).build();
        });
        s.on(CmdId.GetCarouselsReqCmdId_VALUE, (c, b) -> {
            SGAifunArticleRpc.GetCarouselsResp.Builder resp = SGAifunArticleRpc.GetCarouselsResp.newBuilder();
            for (Object o : data.getJSONArray("carousels")) {
                resp.addCarousels(fill(SGAifunArticleRpc.Carousel.newBuilder(), (JSONObject) o));
            }
            return resp.build();
        });
        s.on(CmdId.GetUserTagsReqCmdId_VALUE, (c, b) -> SGAifunArticleRpc.GetUserTagsResp.newBuilder()
                .addAllTags(tags.getOrDefault(c.user(), new ArrayList<>())).build());
        s.on(CmdId.UpdateUserTagsReqCmdId_VALUE, (c, b) -> {
            tags.put(c.user(), new ArrayList<>(SGAifunArticleRpc.UpdateUserTagsReq.parseFrom(b).getAddTagsList()));
            return SGAifunArticleRpc.UpdateUserTagsResp.getDefaultInstance();
        });
        s.on(CmdId.SendLikeReqCmdId_VALUE, (c, b) -> {
            SGAifunArticleRpc.SendLikeReq req = SGAifunArticleRpc.SendLikeReq.parseFrom(b);
            String key = req.getLikeType() + ":" + req.getLikeTypeId();
            if (req.getOp()) {
                likes.computeIfAbsent(key, k -> new LinkedHashSet<>()).add(c.user());
                likeAuthors.put(key, req.getAuthorId());
            } else {
                likes.getOrDefault(key, new HashSet<>()).remove(c.user());
            }
            return SGAifunArticleRpc.SendLikeResp.getDefaultInstance();
        });
        s.on(CmdId.SendCommentReqCmdId_VALUE, (c, b) -> {
            SGAifunArticleRpc.SendCommentReq req = SGAifunArticleRpc.SendCommentReq.parseFrom(b);
            long me = c.user();
            long now = System.currentTimeMillis();
            if (req.getCommType() == COMMENT) {
                SGAifunArticleRpc.Comment.Builder parent = comments.get(req.getCommId());
                if (parent == null) {
                    throw new StubServer.Fail(ErrorCode.ERR_ARGUMENTS_INVALID);
                }
                parent.addReplies(SGAifunArticleRpc.Reply.newBuilder().setReplyId(nextId++).setReplyParentId(req.getReplyParentId())
                        .setFromUserid(me).setFromUsername(name(me)).setReplySmallAvatarUrl(avatar(me)).setToUsername(req.getToUsername())
                        .setReplyContent(req.getReplyContent().isEmpty() ? req.getCommContent() : req.getReplyContent()).setPostTime(now));
            } else {
                long id = nextId++;
                comments.put(id, SGAifunArticleRpc.Comment.newBuilder().setCommentId(id).setFromUserId(me).setFromUsername(name(me))
                        .setSmallAvatarUrl(avatar(me)).setCommContent(req.getCommContent()).setScores(req.getScores()).setPostTime(now));
                commentOf.put(id, req.getCommType() + ":" + req.getCommTypeId());
            }
            return SGAifunArticleRpc.SendCommentResp.getDefaultInstance();
        });
        s.on(CmdId.UpdateCommentReqCmdId_VALUE, (c, b) -> {
            SGAifunArticleRpc.UpdateCommentReq req = SGAifunArticleRpc.UpdateCommentReq.parseFrom(b);
            SGAifunArticleRpc.Comment.Builder mine = mine(c.user(), req.getCommType(), req.getCommTypeId());
            if (mine == null) {
                throw new StubServer.Fail(ErrorCode.ERR_ARGUMENTS_INVALID);
            }
            mine.setCommContent(req.getCommContent()).setScores(req.getScores()).setPostTime(System.currentTimeMillis());
            return SGAifunArticleRpc.UpdateCommentResp.getDefaultInstance();
        });
        s.on(CmdId.GetCommentsReqCmdId_VALUE, (c, b) -> {
            SGAifunArticleRpc.GetCommentsReq req = SGAifunArticleRpc.GetCommentsReq.parseFrom(b);
            return SGAifunArticleRpc.GetCommentsResp.newBuilder().addAllComments(
                    comments(c.user(), req.getType(), req.getTypeId(), req.getPageNo(), req.getPageSize())).build();
        });
        s.on(CmdId.GetArticleCommentsReqCmdId_VALUE, (c, b) -> {
            SGAifunArticleRpc.GetArticleCommentsReq req = SGAifunArticleRpc.GetArticleCommentsReq.parseFrom(b);
            return SGAifunArticleRpc.GetArticleCommentsResp.newBuilder().addAllComments(
                    comments(c.user(), ARTICLE, req.getArticleId(), req.getPageNo(), req.getPageSize())).build();
        });
        s.on(CmdId.GetGameCommentsReqCmdId_VALUE, (c, b) -> {
            SGAifunArticleRpc.GetGameCommentsReq req = SGAifunArticleRpc.GetGameCommentsReq.parseFrom(b);
            return SGAifunArticleRpc.GetGameCommentsResp.newBuilder().addAllComments(
                    comments(c.user(), GAME, req.getGameId(), req.getPageNo(), req.getPageSize())).build();
        });
        s.on(CmdId.GetCommentDetailsReqCmdId_VALUE, (c, b) -> {
            long id = SGAifunArticleRpc.GetCommentDetailsReq.parseFrom(b).getCommId();
            if (!comments.containsKey(id)) {
                throw new StubServer.Fail(ErrorCode.ERR_ARGUMENTS_INVALID);
            }
            return SGAifunArticleRpc.GetCommentDetailsResp.newBuilder().setComment(seen(c.user(), comments.get(id))).build();
        });
        s.on(CmdId.GetAboutMeCommentReqCmdId_VALUE, (c, b) -> {
            long me = c.user();
            SGAifunArticleRpc.GetAboutMeCommentResp.Builder resp = SGAifunArticleRpc.GetAboutMeCommentResp.newBuilder();
            for (SGAifunArticleRpc.Comment.Builder cm : comments.values()) {
                String[] target = commentOf.get(cm.getCommentId()).split(":");
                int type = Integer.parseInt(target[0]);
                long id = Long.parseLong(target[1]);
                if (cm.getFromUserId() != me && author(type, id) == me) {
                    resp.addCommentBrief(SGAifunArticleRpc.CommentBrief.newBuilder().setCommType(type).setCommTypeId(id)
                            .setFromUserId(cm.getFromUserId()).setFromUsername(cm.getFromUsername()).setSmallAvatarUrl(cm.getSmallAvatarUrl())
                            .setCommContent(cm.getCommContent()).setContent(title(type, id)).setPostTime(cm.getPostTime()));
                }
                for (SGAifunArticleRpc.Reply r : cm.getRepliesList()) {
                    if (r.getFromUserid() != me && (cm.getFromUserId() == me || r.getToUsername().equals(name(me)))) {
                        resp.addCommentBrief(SGAifunArticleRpc.CommentBrief.newBuilder().setCommType(COMMENT).setCommTypeId(cm.getCommentId())
                                .setFromUserId(r.getFromUserid()).setFromUsername(r.getFromUsername()).setSmallAvatarUrl(r.getReplySmallAvatarUrl())
                                .setCommContent(r.getReplyContent()).setContent(cm.getCommContent()).setPostTime(r.getPostTime()));
                    }
                }
            }
            return resp.build();
        });
        s.on(CmdId.GetAboutMeLikeReqCmdId_VALUE, (c, b) -> {
            long me = c.user();
            SGUserRpc.GetAboutMeLikeResp.Builder resp = SGUserRpc.GetAboutMeLikeResp.newBuilder();
            likes.forEach((key, users) -> {
                if (likeAuthors.getOrDefault(key, 0L) == me) {
                    for (long uid : users) {
                        resp.addUserInfo(basic(me, uid));
                    }
                }
            });
            return resp.build();
        });
        s.on(CmdId.AddTrendsReqCmdId_VALUE, (c, b) -> {
            SGAifunTrendsRpc.AddTrendsReq req = SGAifunTrendsRpc.AddTrendsReq.parseFrom(b);
            long me = c.user(), id = nextId++;
            String now = String.valueOf(System.currentTimeMillis());
            SGAifunTrendsRpc.Trends.Builder t = SGAifunTrendsRpc.Trends.newBuilder().setId(id).setUserId(me).setTrendsType(req.getTrendsType())
                    .setTrendsTitle(req.getTrendsTitle()).setTrendsContent(req.getTrendsContent()).setBigImageUrl(req.getBigImageUrl())
                    .setThumbnailUrl(req.getThumbnailUrl()).setVideoUrl(req.getVideoUrl()).setPkeys(req.getPkeys()).setTrendsTag(req.getTrendsTag())
                    .setStatus(req.getStatus()).setCreateTime(now).setUpdateTime(now).setGroupId(req.getGroupId());
            Games.Group g = s.games.groups.get(req.getGroupId());
            if (g != null) {
                t.setGroupOwnerId(String.valueOf(g.desc.getGroupOwnerId())).setGroupTitle(g.desc.getGroupTitle())
                        .setGroupSmallAvatarUrl(g.desc.getSmallAvatarUrl()).setTotalMemberNumber(g.desc.getTotalMemberNumber());
            }
            trends.put(id, t);
            return SGAifunTrendsRpc.AddTrendsResp.getDefaultInstance();
        });
        s.on(CmdId.DeleteTrendsReqCmdId_VALUE, (c, b) -> {
            long id = SGAifunTrendsRpc.DeleteTrendsReq.parseFrom(b).getTrendsId();
            SGAifunTrendsRpc.Trends.Builder t = trends.get(id);
            if (t == null || t.getUserId() != c.user()) {
                throw new StubServer.Fail(ErrorCode.ERR_PERMISSION_DENY);
            }
            trends.remove(id);
            return SGAifunTrendsRpc.DeleteTrendsResp.getDefaultInstance();
        });
        s.on(CmdId.GetTrendsReqCmdId_VALUE, (c, b) -> {
            SGAifunTrendsRpc.Trends.Builder t = trends.get(SGAifunTrendsRpc.GetTrendsReq.parseFrom(b).getTrendsId());
            if (t == null) {
                throw new StubServer.Fail(ErrorCode.ERR_ARGUMENTS_INVALID);
            }
            return SGAifunTrendsRpc.GetTrendsResp.newBuilder().setTrends(seen(c.user(), t)).build();
        });
        s.on(CmdId.GetMyTrendsReqCmdId_VALUE, (c, b) -> {
            SGAifunTrendsRpc.GetMyTrendsReq req = SGAifunTrendsRpc.GetMyTrendsReq.parseFrom(b);
            List<SGAifunTrendsRpc.Trends> mine = new ArrayList<>();
            for (SGAifunTrendsRpc.Trends.Builder t : newestFirst()) {
                if (t.getUserId() == c.user()) {
                    mine.add(seen(c.uid, t));
                }
            }
            return SGAifunTrendsRpc.GetMyTrendsResp.newBuilder().addAllTrends(page(mine, req.getPageIndex(), req.getPageSize())).build();
        });
        s.on(CmdId.GetFocusUserNewTrendsInformationReqCmdId_VALUE, (c, b) -> {
            SGAifunTrendsRpc.GetFocusUserNewTrendsInformationResp.Builder resp = SGAifunTrendsRpc.GetFocusUserNewTrendsInformationResp.newBuilder();
            Set<Long> seenUsers = new HashSet<>();
            for (SGAifunTrendsRpc.Trends.Builder t : newestFirst()) {
                if (following(c.user()).contains(t.getUserId()) && seenUsers.add(t.getUserId())) {
                    resp.addUserLatestArticle(SGAifunTrendsRpc.UserLatestArticle.newBuilder().setUserId(t.getUserId()).setGroupId(t.getGroupId())
                            .setArticleId(t.getId()).setSmallAvatarUrl(avatar(t.getUserId())).setType(t.getTrendsType()));
                }
            }
            return resp.build();
        });
        s.on(CmdId.UserFocusReqCmdId_VALUE, (c, b) -> {
            SGUserRpc.UserFocusReq req = SGUserRpc.UserFocusReq.parseFrom(b);
            long me = c.user();
            if (req.getFocusUserId() == me || !s.accounts.users.containsKey(req.getFocusUserId())) {
                throw new StubServer.Fail(ErrorCode.ERR_USER_NOT_EXIST);
            }
            if ("1".equals(req.getType())) {
                following(me).add(req.getFocusUserId());
            } else {
                following(me).remove(req.getFocusUserId());
            }
            return SGUserRpc.UserFocusResp.getDefaultInstance();
        });
        s.on(CmdId.GetMyFoucesOrFollowReqCmdId_VALUE, (c, b) -> {
            SGUserRpc.GetMyFoucesOrFollowReq req = SGUserRpc.GetMyFoucesOrFollowReq.parseFrom(b);
            long me = c.user();
            List<SGRpcStructure.RecommendUserBasicInfo> list = new ArrayList<>();
            for (long uid : req.getType() == 0 ? following(me) : fans(me)) {
                list.add(basic(me, uid));
            }
            return SGUserRpc.GetMyFoucesOrFollowResp.newBuilder().addAllRecommendUserBasicInfo(page(list, req.getPageIndex(), req.getPageSize())).build();
        });
        s.on(CmdId.GetRecommendUserListReqCmdId_VALUE, (c, b) -> {
            long me = c.user();
            SGUserRpc.GetRecommendUserListResp.Builder resp = SGUserRpc.GetRecommendUserListResp.newBuilder();
            for (long uid : s.accounts.users.keySet()) {
                if (uid != me && !following(me).contains(uid)) {
                    resp.addRecommendUserBasicInfo(basic(me, uid));
                }
            }
            return resp.build();
        });
        s.on(CmdId.UpdateOrCreateUserExtInfoReqCmdId_VALUE, (c, b) -> {
            SGUserRpc.UpdateOrCreateUserExtInfoReq req = SGUserRpc.UpdateOrCreateUserExtInfoReq.parseFrom(b);
            userExt.computeIfAbsent(c.user(), k -> SGRpcStructure.UserExt.newBuilder())
                    .mergeFrom(SGRpcStructure.UserExt.newBuilder().setBirthDay(req.getBirthDay()).setSignature(req.getSignature()).build());
            return SGUserRpc.UpdateOrCreateUserExtInfoResp.getDefaultInstance();
        });
        s.on(CmdId.GetUserExtInfoByUidReqCmdId_VALUE, (c, b) -> {
            long me = c.user(), uid = SGUserRpc.GetUserExtInfoByUidReq.parseFrom(b).getUid();
            SGRpcStructure.User.Builder u = s.accounts.users.get(uid);
            if (u == null) {
                throw new StubServer.Fail(ErrorCode.ERR_USER_NOT_EXIST);
            }
            long liked = 0;
            for (Map.Entry<String, Set<Long>> e : likes.entrySet()) {
                liked += likeAuthors.getOrDefault(e.getKey(), 0L) == uid ? e.getValue().size() : 0;
            }
            return SGUserRpc.GetUserExtInfoByUidResp.newBuilder().setUserExt(userExt.getOrDefault(uid, SGRpcStructure.UserExt.newBuilder()).clone()
                    .setIsFocus(following(me).contains(uid) ? 1 : 0).setFunNum(fans(uid).size()).setFollowNum(following(uid).size())
                    .setLikeNum(liked).setUserName(u.getNickName()).setSmallAvatarUrl(u.getSmallAvatarUrl()).setGender(u.getGender())
                    .setTags(String.join(",", tags.getOrDefault(uid, new ArrayList<>())))).build();
        });
        s.on(CmdId.AddCollectReqCmdId_VALUE, (c, b) -> {
            SGAifunGameRpc.AddCollectReq req = SGAifunGameRpc.AddCollectReq.parseFrom(b);
            Set<String> mine = collects(c.user());
            String key = req.getType() + ":" + req.getItemId();
            if (!mine.remove(key)) {
                mine.add(key);
            }
            return SGAifunGameRpc.AddCollectResp.getDefaultInstance();
        });
        s.on(CmdId.GetCollectedArticleReqCmdId_VALUE, (c, b) -> {
            SGAifunArticleRpc.GetCollectedArticleReq req = SGAifunArticleRpc.GetCollectedArticleReq.parseFrom(b);
            List<SGAifunArticleRpc.ArticleSimple> list = new ArrayList<>();
            for (long id : collected(c.user(), C_ARTICLE)) {
                if (articles.containsKey(id)) {
                    list.add(article(c.uid, articles.get(id)));
                }
            }
            return SGAifunArticleRpc.GetCollectedArticleResp.newBuilder().addAllArticle(page(list, req.getPageIndex(), req.getPageSize())).build();
        });
        s.on(CmdId.GetCollectedTrendsReqCmdId_VALUE, (c, b) -> {
            SGAifunArticleRpc.GetCollectedTrendsReq req = SGAifunArticleRpc.GetCollectedTrendsReq.parseFrom(b);
            List<SGAifunArticleRpc.GeneraListInfo> list = new ArrayList<>();
            for (long id : collected(req.getUserId() != 0 ? req.getUserId() : c.user(), C_TRENDS)) {
                if (trends.containsKey(id)) {
                    list.add(SGAifunArticleRpc.GeneraListInfo.newBuilder().setDataType(1).setTrends(seen(c.user(), trends.get(id))).build());
                }
            }
            return SGAifunArticleRpc.GetCollectedTrendsResp.newBuilder().addAllGeneraListInfo(page(list, req.getPageIndex(), req.getPageSize())).build();
        });
        s.on(CmdId.SendUserFeedbackReqCmdId_VALUE, (c, b) -> {
            c.user();
            feedback.add(SGUserRpc.SendUserFeedbackReq.parseFrom(b));
            return SGUserRpc.SendUserFeedbackResp.getDefaultInstance();
        });
    }

    /** The seed content: system property stubserver.data, else stubs/server/aifun-data.json above the working dir. */
    static JSONObject loadData() {
        String path = System.getProperty("stubserver.data");
        File file = path != null ? new File(path) : null;
        for (File dir = new File(System.getProperty("user.dir")).getAbsoluteFile(); file == null; dir = dir.getParentFile()) {
            if (new File(dir, "stubs/server/aifun-data.json").exists()) {
                file = new File(dir, "stubs/server/aifun-data.json");
            }
        }
        try {
            return JSON.parseObject(new String(Files.readAllBytes(file.toPath()), StandardCharsets.UTF_8));
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
    }

    /** Sets each field of the message that the JSON object names (fields of other names are skipped). */
    @SuppressWarnings("unchecked")
    static <B extends Message.Builder> B fill(B b, JSONObject o) {
        for (FieldDescriptor f : b.getDescriptorForType().getFields()) {
            Object v = o.get(f.getName());
            if (v == null) {
                continue;
            }
            if (f.isRepeated()) {
                for (Object e : (JSONArray) v) {
                    b.addRepeatedField(f, value(b, f, e));
                }
            } else {
                b.setField(f, value(b, f, v));
            }
        }
        return b;
    }

    private static Object value(Message.Builder b, FieldDescriptor f, Object v) {
        switch (f.getJavaType()) {
            case INT:
                return ((Number) v).intValue();
            case LONG:
                return ((Number) v).longValue();
            case MESSAGE:
                return fill(b.newBuilderForField(f), (JSONObject) v).build();
            case STRING:
                return String.valueOf(v);
            default:
                return v;
        }
    }

    static <T> List<T> page(List<T> list, int index, int size) {
        if (size <= 0) {
            return list;
        }
        int from = Math.min(list.size(), Math.max(index, 0) * size);
        return list.subList(from, Math.min(list.size(), from + size));
    }

    String name(long uid) {
        SGRpcStructure.User.Builder u = s.accounts.users.get(uid);
        return u == null ? "" : u.getNickName();
    }

    String avatar(long uid) {
        SGRpcStructure.User.Builder u = s.accounts.users.get(uid);
        return u == null ? "" : u.getSmallAvatarUrl();
    }

    Set<Long> following(long uid) {
        return following.computeIfAbsent(uid, k -> new LinkedHashSet<>());
    }

    Set<Long> fans(long uid) {
        Set<Long> fans = new LinkedHashSet<>();
        following.forEach((fan, users) -> {
            if (users.contains(uid)) {
                fans.add(fan);
            }
        });
        return fans;
    }

    private SGRpcStructure.RecommendUserBasicInfo basic(long viewer, long uid) {
        return SGRpcStructure.RecommendUserBasicInfo.newBuilder().setUserId(uid).setNickName(name(uid)).setSmallAvatarUrl(avatar(uid))
                .setIsFocus(following(viewer).contains(uid) ? 1 : 0).build();
    }

    Set<String> collects(long uid) {
        return collects.computeIfAbsent(uid, k -> new LinkedHashSet<>());
    }

    List<Long> collected(long uid, int type) {
        List<Long> ids = new ArrayList<>();
        for (String key : collects(uid)) {
            if (key.startsWith(type + ":")) {
                ids.add(Long.parseLong(key.substring(key.indexOf(':') + 1)));
            }
        }
        return ids;
    }

    boolean liked(long uid, int type, long id) {
        return likes.getOrDefault(type + ":" + id, new HashSet<>()).contains(uid);
    }

    int likeCount(int type, long id) {
        return likes.getOrDefault(type + ":" + id, new HashSet<>()).size();
    }

    /** Top-level comments on the target, oldest first. */
    List<SGAifunArticleRpc.Comment.Builder> on(int type, long id) {
        List<SGAifunArticleRpc.Comment.Builder> list = new ArrayList<>();
        for (SGAifunArticleRpc.Comment.Builder cm : comments.values()) {
            if (commentOf.get(cm.getCommentId()).equals(type + ":" + id)) {
                list.add(cm);
            }
        }
        return list;
    }

    SGAifunArticleRpc.Comment.Builder mine(long uid, int type, long id) {
        for (SGAifunArticleRpc.Comment.Builder cm : on(type, id)) {
            if (cm.getFromUserId() == uid) {
                return cm;
            }
        }
        return null;
    }

    /** Newest first; pageNo counts from 0. */
    private List<SGAifunArticleRpc.Comment> comments(long viewer, int type, long id, int pageNo, int pageSize) {
        List<SGAifunArticleRpc.Comment> list = new ArrayList<>();
        for (SGAifunArticleRpc.Comment.Builder cm : on(type, id)) {
            list.add(0, seen(viewer, cm));
        }
        return page(list, pageNo, pageSize);
    }

    private SGAifunArticleRpc.Comment seen(long viewer, SGAifunArticleRpc.Comment.Builder cm) {
        SGAifunArticleRpc.Comment.Builder copy = cm.clone().setLikedIt(liked(viewer, COMMENT, cm.getCommentId())).clearReplies();
        for (SGAifunArticleRpc.Reply r : cm.getRepliesList()) {
            copy.addReplies(r.toBuilder().setIsLike(liked(viewer, REPLY, r.getReplyId()) ? 1 : 0));
        }
        return copy.build();
    }

    SGAifunTrendsRpc.Trends seen(long viewer, SGAifunTrendsRpc.Trends.Builder t) {
        return t.clone().setNickName(name(t.getUserId())).setSmallAvatarUrl(avatar(t.getUserId()))
                .setIsLike(liked(viewer, TRENDS, t.getId()) ? 1 : 0).setIsMine(t.getUserId() == viewer ? 1 : 0)
                .setLikeNum(likeCount(TRENDS, t.getId())).build();
    }

    SGAifunArticleRpc.ArticleSimple article(long viewer, JSONObject a) {
        long id = a.getLongValue("articleId");
        return fill(SGAifunArticleRpc.ArticleSimple.newBuilder(), a).setCommentNum(on(ARTICLE, id).size())
                .setIsLiked(liked(viewer, ARTICLE, id)).build();
    }

    JSONObject article(long id) {
        return articles.get(id);
    }

    private long author(int type, long id) {
        if (type == ARTICLE && articles.containsKey(id)) {
            return articles.get(id).getLongValue("authorId");
        }
        return type == TRENDS && trends.containsKey(id) ? trends.get(id).getUserId() : 0;
    }

    private String title(int type, long id) {
        if (type == ARTICLE && articles.containsKey(id)) {
            return articles.get(id).getString("title");
        }
        return type == TRENDS && trends.containsKey(id) ? trends.get(id).getTrendsContent() : "";
    }

    private List<SGAifunTrendsRpc.Trends.Builder> newestFirst() {
        List<SGAifunTrendsRpc.Trends.Builder> list = new ArrayList<>(trends.values());
        java.util.Collections.reverse(list);
        return list;
    }

    /**
     * The feed of a tag: "关注" holds the moments of followed users; "精选" every article; "推荐" or no tag every
     * moment and article; any other tag the moments and articles carrying it. Moments first, newest first.
     */
    private List<SGAifunArticleRpc.GeneraListInfo> items(long viewer, String tag) {
        boolean follow = "关注".equals(tag), articlesOnly = "精选".equals(tag), all = tag.isEmpty() || articlesOnly || "推荐".equals(tag);
        List<SGAifunArticleRpc.GeneraListInfo> list = new ArrayList<>();
        for (SGAifunTrendsRpc.Trends.Builder t : newestFirst()) {
            if (!articlesOnly && (follow ? following(viewer).contains(t.getUserId()) : all || tag.equals(t.getTrendsTag()))) {
                list.add(SGAifunArticleRpc.GeneraListInfo.newBuilder().setDataType(1).setTrends(seen(viewer, t)).build());
            }
        }
        List<JSONObject> newest = new ArrayList<>(articles.values());
        newest.sort((x, y) -> Long.compare(y.getLongValue("postTime"), x.getLongValue("postTime")));
        for (JSONObject a : newest) {
            if (!follow && (all || tag.equals(a.getString("category")))) {
                list.add(SGAifunArticleRpc.GeneraListInfo.newBuilder().setDataType(0).setArticleSimple(article(viewer, a)).build());
            }
        }
        return list;
    }

    /** The next page of the user's feed for the tag; a refresh starts it again. */
    private List<SGAifunArticleRpc.GeneraListInfo> feed(long uid, String tag, int size, boolean refresh) {
        List<SGAifunArticleRpc.GeneraListInfo> list = items(uid, tag);
        String key = uid + ":" + tag;
        int from = refresh ? 0 : Math.min(cursors.getOrDefault(key, 0), list.size());
        int to = Math.min(list.size(), from + size);
        cursors.put(key, to);
        return new ArrayList<>(list.subList(from, to));
    }
}
