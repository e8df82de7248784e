// Stand-in server, AiFun games and groups: discover lists, game details and rankings, downloads
// (of an unreleased game: bookings), groups with their games, articles and gift packs, group owner
// certification and group creation, bought packs. Seed games, groups and packs: aifun-data.json.
// Each group is also a chat group of Groups (same id, its owner and members).
package stubserver;

import com.alibaba.fastjson.JSONObject;

import java.security.SecureRandom;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.Date;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

import org.telegram.sgnet.ErrorCode;
import org.telegram.sgnet.SGAifunArticleRpc;
import org.telegram.sgnet.SGAifunGameRpc;
import org.telegram.sgnet.SGAifunGroupRpc;
import org.telegram.sgnet.SGCmd.CmdId;
import org.telegram.sgnet.SGRpcStructure;

public class Games {
    /** GetGroupOwnerAuthStatus: 0 not applied, 2 approved, 3 failed. */
    static final int AUTH_NONE = 0, AUTH_OK = 2, AUTH_FAILED = 3;

    static class Group {
        SGAifunGroupRpc.GroupInfoDesc.Builder desc;
        String tags;
        final List<Long> games = new ArrayList<>();
        final List<Long> packs = new ArrayList<>();
    }

    private final StubServer s;
    private final SecureRandom random = new SecureRandom();
    final Map<Long, JSONObject> games = new LinkedHashMap<>();
    final Map<Long, JSONObject> packs = new LinkedHashMap<>();
    final Map<Long, Group> groups = new LinkedHashMap<>();
    private final Map<Long, Long> sold = new HashMap<>();
    final Map<Long, List<SGAifunGameRpc.Pack>> bought = new HashMap<>();
    private final Map<Long, Set<Long>> downloads = new HashMap<>();
    private final Map<Long, Map<Long, Long>> bindings = new HashMap<>();
    final Map<Long, Integer> auth = new HashMap<>();

    Games(StubServer s) {
        this.s = s;
        JSONObject data = s.aifun.data;
        for (Object o : data.getJSONArray("games")) {
            games.put(((JSONObject) o).getLong("id"), (JSONObject) o);
        }
        for (Object o : data.getJSONArray("packs")) {
            packs.put(((JSONObject) o).getLong("packId"), (JSONObject) o);
        }
        for (Object o : data.getJSONArray("groups")) {
            JSONObject g = (JSONObject) o;
            // each seed group is a chat group of its owner, a plain user of the server
            s.accounts.users.computeIfAbsent(g.getLong("groupOwnerId"), k -> SGRpcStructure.User.newBuilder().setUid(k).setNickName("官方"));
            chat(s.groups.create(g.getLongValue("groupId"), g.getLongValue("groupOwnerId"), g.getString("groupTitle")), g.getString("intro"),
                    g.getString("smallAvatarUrl"), g.getString("originalAvatarUrl"));
            add(Aifun.fill(SGAifunGroupRpc.GroupInfoDesc.newBuilder(), g), g.getString("tags"), g.getJSONArray("games").toJavaList(Long.class));
        }
        s.on(CmdId.DiscoverListReqCmdId_VALUE, (c, b) -> discover(c.user(), SGAifunArticleRpc.DiscoverListReq.parseFrom(b)));
        s.on(CmdId.GetGameDetailsReqCmdId_VALUE, (c, b) -> {
            long me = c.user(), id = SGAifunArticleRpc.GetGameDetailsReq.parseFrom(b).getGameId();
            JSONObject g = game(id);
            SGAifunArticleRpc.GameDetails.Builder details = Aifun.fill(SGAifunArticleRpc.GameDetails.newBuilder(), g)
                    .setGameName(g.getString("name")).setGameIconUrl(g.getString("iconUrl")).setGameDetailDesc(g.getString("desc"))
                    .setGameScreenshotUrl(g.getString("picUrls")).setIsCollected(collected(me, id));
            SGAifunArticleRpc.Comment.Builder mine = s.aifun.mine(me, Aifun.GAME, id);
            if (mine != null) {
                details.setCommContent(mine.getCommContent()).setCommScores(mine.getScores());
            }
            SGAifunArticleRpc.GetGameDetailsResp.Builder resp = SGAifunArticleRpc.GetGameDetailsResp.newBuilder().setGameDetails(details);
            for (long p : packs.keySet()) {
                if (packs.get(p).getLongValue("gameId") == id) {
                    resp.addPackSimples(pack(p));
                }
            }
            for (Group gr : groups.values()) {
                if (gr.games.contains(id)) {
                    resp.addGroupInfoDesc(desc(me, gr));
                }
            }
            for (JSONObject other : games.values()) {
                if (other != g && other.getString("gameCategory").equals(g.getString("gameCategory"))) {
                    resp.addRelevantGame(amway(other));
                }
            }
            return resp.build();
        });
        s.on(CmdId.DailyRecommendReqCmdId_VALUE, (c, b) -> {
            List<Group> hot = hot();
            SGAifunArticleRpc.DailyRecommendResp.Builder resp = SGAifunArticleRpc.DailyRecommendResp.newBuilder();
            for (int day = 0; day < 7; day++) {
                SGAifunArticleRpc.DailyRecommendGroups.Builder list = SGAifunArticleRpc.DailyRecommendGroups.newBuilder();
                for (int i = 0; i < hot.size(); i++) {
                    list.addGroupInfoDesc(desc(c.user(), hot.get((i + day) % hot.size())));
                }
                resp.putGroupInfoDescs(day, list.build());
            }
            return resp.build();
        });
        s.on(CmdId.GameRankingReqCmdId_VALUE, (c, b) -> {
            SGAifunGameRpc.GameRankingResp.Builder resp = SGAifunGameRpc.GameRankingResp.newBuilder();
            for (JSONObject g : byGrade()) {
                resp.addAmwayWallGame(amway(g));
            }
            return resp.build();
        });
        s.on(CmdId.TryNewGamesReqCmdId_VALUE, (c, b) -> {
            List<JSONObject> list = new ArrayList<>(games.values());
            list.sort((x, y) -> Long.compare(y.getLongValue("updateTime"), x.getLongValue("updateTime")));
            SGAifunGameRpc.TryNewGamesResp.Builder resp = SGAifunGameRpc.TryNewGamesResp.newBuilder();
            for (JSONObject g : list) {
                resp.addGameDisplay(SGAifunGameRpc.GameDisplay.newBuilder().setGameId(g.getLongValue("id")).setGameName(g.getString("name"))
                        .setGameSmallAvatarUrl(g.getString("iconUrl")).setGameScreenshotUrl(g.getString("picUrls")).setDescription(g.getString("desc"))
                        .setGameGrade(g.getString("gameGrade")).setPlayNum(players(g.getLongValue("id"))).setExpectTime(g.getLongValue("expectTime"))
                        .setGameState(g.getIntValue("gameState")));
            }
            return resp.build();
        });
        s.on(CmdId.GetGroupGameReqCmdId_VALUE, (c, b) -> {
            long id = Long.parseLong(SGAifunGameRpc.GetGroupGameReq.parseFrom(b).getGameId());
            JSONObject g = game(id);
            return SGAifunGameRpc.GetGroupGameResp.newBuilder().setGame(Aifun.fill(SGAifunGameRpc.Game.newBuilder(), g)
                    .setDownloadUrl(g.getString("downloadUrl").isEmpty() ? "" : s.http.url(g.getString("downloadUrl")))
                    .setRedirectUrl(g.getString("redirectUrl").isEmpty() ? "" : s.http.url(g.getString("redirectUrl")))
                    .setIsCollected(collected(c.user(), id))).build();
        });
        s.on(CmdId.GetGroupGameListReqCmdId_VALUE, (c, b) -> {
            SGAifunGameRpc.GetGroupGameListReq req = SGAifunGameRpc.GetGroupGameListReq.parseFrom(b);
            Group g = group(Long.parseLong(req.getGroupId()));
            return SGAifunGameRpc.GetGroupGameListResp.newBuilder().addAllGames(Aifun.page(briefs(g.games, g), req.getPageIndex(), req.getPageSize())).build();
        });
        s.on(CmdId.GetUnAddedGameReqCmdId_VALUE, (c, b) -> {
            SGAifunGameRpc.GetUnAddedGameReq req = SGAifunGameRpc.GetUnAddedGameReq.parseFrom(b);
            List<Long> ids = new ArrayList<>(games.keySet());
            if (!req.getGroupId().isEmpty()) { // none: a group still being created (SelectModel leaves id 0 unset)
                ids.removeAll(group(Long.parseLong(req.getGroupId())).games);
            }
            return SGAifunGameRpc.GetUnAddedGameResp.newBuilder().addAllGame(Aifun.page(briefs(ids, null), req.getPageIndex(), req.getPageSize())).build();
        });
        s.on(CmdId.AddGameReqCmdId_VALUE, (c, b) -> {
            SGAifunGameRpc.AddGameReq req = SGAifunGameRpc.AddGameReq.parseFrom(b);
            Group g = owned(c.user(), Long.parseLong(req.getGroupId()));
            for (String one : req.getGameId().split(",")) { // one id, or a list "12,34," (GroupGameListFragment)
                long id = Long.parseLong(one.trim());
                if (!g.games.contains(id)) {
                    g.games.add(game(id).getLong("id"));
                    log(g, c.user(), g.desc.getGroupTitle() + " 上架了 " + game(id).getString("name"));
                }
            }
            return SGAifunGameRpc.AddGameResp.getDefaultInstance();
        });
        s.on(CmdId.DeleteGameReqCmdId_VALUE, (c, b) -> {
            SGAifunGameRpc.DeleteGameReq req = SGAifunGameRpc.DeleteGameReq.parseFrom(b);
            owned(c.user(), Long.parseLong(req.getGroupId())).games.remove(Long.valueOf(req.getGameId()));
            return SGAifunGameRpc.DeleteGameResp.getDefaultInstance();
        });
        s.on(CmdId.SearchGamesReqCmdId_VALUE, (c, b) -> {
            c.user();
            return SGAifunGameRpc.SearchGamesResp.getDefaultInstance();
        });
        s.on(CmdId.GetRecommendGamesReqCmdId_VALUE, (c, b) -> {
            c.user();
            return SGAifunGroupRpc.GetRecommendGameListResp.getDefaultInstance();
        });
        s.on(CmdId.GameDownloadReqCmdId_VALUE, (c, b) -> {
            long id = Long.parseLong(SGAifunGameRpc.GameDownloadReq.parseFrom(b).getGameId());
            downloads(c.user()).add(game(id).getLong("id"));
            return SGAifunGameRpc.GameDownloadResp.getDefaultInstance();
        });
        s.on(CmdId.GetDownloadRecordsReqCmdId_VALUE, (c, b) -> SGAifunGameRpc.GetDownloadRecordsResp.newBuilder()
                .addAllGameBrief(briefs(new ArrayList<>(downloads(c.user())), null)).build());
        s.on(CmdId.GetMyGameOrBookingGameReqCmdId_VALUE, (c, b) -> {
            SGAifunGameRpc.GetMyGameOrBookingGameReq req = SGAifunGameRpc.GetMyGameOrBookingGameReq.parseFrom(b);
            List<Long> ids = new ArrayList<>();
            for (long id : downloads(c.user())) {
                if ((games.get(id).getIntValue("gameState") == 1) == (req.getType() == 0)) {
                    ids.add(id);
                }
            }
            return SGAifunGameRpc.GetMyGameOrBookingGameResp.newBuilder().addAllGame(Aifun.page(briefs(ids, null), req.getPageIndex(), req.getPageSize())).build();
        });
        s.on(CmdId.GetCollectedGameReqCmdId_VALUE, (c, b) -> {
            long uid = SGAifunGameRpc.GetCollectedGameReq.parseFrom(b).getUserId();
            List<Long> ids = s.aifun.collected(uid != 0 ? uid : c.user(), Aifun.C_GAME);
            ids.retainAll(games.keySet());
            return SGAifunGameRpc.GetCollectedGameResp.newBuilder().addAllGame(briefs(ids, null)).build();
        });
        s.on(CmdId.GetMyBindingGameReqCmdId_VALUE, (c, b) -> {
            SGAifunGameRpc.GetMyBindingGameReq req = SGAifunGameRpc.GetMyBindingGameReq.parseFrom(b);
            List<SGAifunGameRpc.GameBrief> list = new ArrayList<>();
            for (long id : downloads(c.user())) {
                Group g = groups.get(bindings(c.uid).get(id));
                list.add(brief(id).setGroupTitle(g == null ? "" : g.desc.getGroupTitle()).build());
            }
            return SGAifunGameRpc.GetMyBindingGameResp.newBuilder().addAllGame(Aifun.page(list, req.getPageIndex(), req.getPageSize())).build();
        });
        s.on(CmdId.BindGroupReqCmdId_VALUE, (c, b) -> {
            SGAifunGroupRpc.BindGroupReq req = SGAifunGroupRpc.BindGroupReq.parseFrom(b);
            bindings(c.user()).put(game(req.getGameId()).getLong("id"), group(req.getGroupId()).desc.getGroupId());
            return SGAifunGroupRpc.BindGroupResp.getDefaultInstance();
        });
        s.on(CmdId.UnbindGroupReqCmdId_VALUE, (c, b) -> {
            bindings(c.user()).remove(SGAifunGroupRpc.UnbindGroupReq.parseFrom(b).getGameId());
            return SGAifunGroupRpc.UnbindGroupResp.getDefaultInstance();
        });
        s.on(CmdId.GetGameRelevantGroupByUserGroupInfoReqCmdId_VALUE, (c, b) -> {
            long id = SGAifunGroupRpc.GetGameRelevantGroupByUserGroupInfoReq.parseFrom(b).getGameId();
            SGAifunGroupRpc.GetGameRelevantGroupByUserGroupInfoResp.Builder resp = SGAifunGroupRpc.GetGameRelevantGroupByUserGroupInfoResp.newBuilder();
            for (Group g : groups.values()) {
                if (g.games.contains(id)) {
                    resp.addGrops(desc(c.user(), g));
                }
            }
            return resp.build();
        });
        s.on(CmdId.GetGroupArticleListReqCmdId_VALUE, (c, b) -> {
            SGAifunGameRpc.GetGroupArticleListReq req = SGAifunGameRpc.GetGroupArticleListReq.parseFrom(b);
            List<SGAifunGameRpc.ArticleBrief> list = new ArrayList<>();
            for (Object o : s.aifun.data.getJSONArray("articles")) {
                JSONObject a = (JSONObject) o;
                if (String.valueOf(a.getLongValue("groupId")).equals(req.getGroupId())) {
                    list.add(SGAifunGameRpc.ArticleBrief.newBuilder().setId(a.getLongValue("articleId")).setTitle(a.getString("title"))
                            .setTime(a.getString("postTime")).setCoverUrl(a.getString("relImage").split(",", -1)[0]).build());
                }
            }
            return SGAifunGameRpc.GetGroupArticleListResp.newBuilder().addAllArticles(Aifun.page(list, req.getPageIndex(), req.getPageSize())).build();
        });
        s.on(CmdId.GetGroupArticleReqCmdId_VALUE, (c, b) -> {
            long me = c.user(), id = Long.parseLong(SGAifunGameRpc.GetGroupArticleReq.parseFrom(b).getArticleId());
            JSONObject a = s.aifun.article(id);
            if (a == null) {
                throw new StubServer.Fail(ErrorCode.ERR_ARGUMENTS_INVALID);
            }
            Group g = groups.get(a.getLong("groupId"));
            SGAifunGameRpc.Article.Builder art = SGAifunGameRpc.Article.newBuilder().setId(id).setTitle(a.getString("title"))
                    .setTime(a.getString("postTime")).setUrl(a.getString("refUrl")).setCoverUrl(a.getString("relImage").split(",", -1)[0])
                    .setCategory(a.getString("category")).setIsCollected(s.aifun.collected(me, Aifun.C_ARTICLE).contains(id) ? 1 : 0)
                    .setIsLiked(s.aifun.liked(me, Aifun.ARTICLE, id) ? 1 : 0);
            if (g != null) {
                art.setAuthor(g.desc.getGroupTitle()).setGroupId(String.valueOf(g.desc.getGroupId())).setGroupOwnerId(String.valueOf(g.desc.getGroupOwnerId()))
                        .setGroupTitle(g.desc.getGroupTitle()).setGroupPicUrl(g.desc.getSmallAvatarUrl());
            }
            return SGAifunGameRpc.GetGroupArticleResp.newBuilder().setArticle(art).build();
        });

        s.on(CmdId.GetRecommendGroupListReqCmdId_VALUE, (c, b) -> {
            SGAifunGroupRpc.GetRecommendGroupListReq req = SGAifunGroupRpc.GetRecommendGroupListReq.parseFrom(b);
            SGAifunGroupRpc.GetRecommendGroupListResp.Builder resp = SGAifunGroupRpc.GetRecommendGroupListResp.newBuilder();
            for (Group g : labelled(req.getLabel(), req.getCount())) {
                resp.addGroups(description(g));
            }
            return resp.build();
        });
        s.on(CmdId.GetRecommendGroupDynamicListReqCmdId_VALUE, (c, b) -> {
            SGAifunGroupRpc.GetRecommendGroupDynamicListReq req = SGAifunGroupRpc.GetRecommendGroupDynamicListReq.parseFrom(b);
            SGAifunGroupRpc.GetRecommendGroupDynamicListResp.Builder resp = SGAifunGroupRpc.GetRecommendGroupDynamicListResp.newBuilder();
            for (Group g : labelled(req.getLabel(), req.getCount())) {
                resp.addGroupInfoDescs(desc(c.user(), g));
            }
            return resp.build();
        });
        s.on(CmdId.SearchGroupListReqCmdId_VALUE, (c, b) -> {
            SGAifunGroupRpc.SearchGroupListReq req = SGAifunGroupRpc.SearchGroupListReq.parseFrom(b);
            List<SGAifunGroupRpc.GroupDescription> list = new ArrayList<>();
            for (Group g : groups.values()) {
                if (g.desc.getGroupTitle().contains(req.getSearchTerm()) || g.desc.getIntro().contains(req.getSearchTerm())) {
                    list.add(description(g));
                }
            }
            return SGAifunGroupRpc.SearchGroupListResp.newBuilder().addAllGroups(Aifun.page(list, req.getPageIndex(), req.getPageSize())).build();
        });
        s.on(CmdId.GetGroupIntroReqCmdId_VALUE, (c, b) -> SGAifunGroupRpc.GetGroupIntroResp.newBuilder()
                .setGroupInfoDesc(desc(c.user(), group(SGAifunGroupRpc.GetGroupIntroReq.parseFrom(b).getGroupId()))).build());
        s.on(CmdId.GetGroupOwnerListReqCmdId_VALUE, (c, b) -> {
            SGAifunGroupRpc.GetGroupOwnerListReq req = SGAifunGroupRpc.GetGroupOwnerListReq.parseFrom(b);
            List<SGAifunGroupRpc.GroupInfoDesc> list = new ArrayList<>();
            for (Group g : groups.values()) {
                if (String.valueOf(g.desc.getGroupOwnerId()).equals(req.getGroupOwnerId())) {
                    list.add(desc(c.user(), g));
                }
            }
            return SGAifunGroupRpc.GetGroupOwnerListResp.newBuilder().addAllGroupInfoDesc(Aifun.page(list, req.getPageIndex(), req.getPageSize())).build();
        });
        s.on(CmdId.MatchGroupReqCmdId_VALUE, (c, b) -> {
            // groups of other owners carrying one of the user's tags
            long uid = Long.parseLong(SGAifunGroupRpc.MatchGroupReq.parseFrom(b).getGroupOwnerId());
            List<String> tags = s.aifun.tags.getOrDefault(uid, new ArrayList<>());
            SGAifunGroupRpc.MatchGroupResp.Builder resp = SGAifunGroupRpc.MatchGroupResp.newBuilder();
            for (Group g : hot()) {
                if (g.desc.getGroupOwnerId() != uid && Arrays.stream(g.tags.split(",")).anyMatch(tags::contains)) {
                    resp.addGroupInfoDesc(desc(c.user(), g));
                }
            }
            return resp.build();
        });
        s.on(CmdId.GetAllTagsLv2ReqCmdId_VALUE, (c, b) -> {
            SGAifunGroupRpc.GetAllTagsLv2Resp.Builder resp = SGAifunGroupRpc.GetAllTagsLv2Resp.newBuilder();
            for (Object o : data.getJSONArray("tags")) {
                resp.addTags(Aifun.fill(SGAifunGroupRpc.Tags.newBuilder(), (JSONObject) o));
            }
            return resp.build();
        });
        s.on(CmdId.UpdateGroupTagReqCmdId_VALUE, (c, b) -> {
            SGAifunGroupRpc.UpdateGroupTagReq req = SGAifunGroupRpc.UpdateGroupTagReq.parseFrom(b);
            owned(c.user(), req.getGroupId()).tags = req.getGroupTags();
            return SGAifunGroupRpc.UpdateGroupTagResp.getDefaultInstance();
        });
        s.on(CmdId.GetGroupOwnerAuthStatusReqCmdId_VALUE, (c, b) -> SGAifunGroupRpc.GetGroupOwnerAuthStatusResp.newBuilder()
                .setAuthStatus(auth.getOrDefault(c.user(), AUTH_NONE)).build());
        s.on(CmdId.SendSmsCodeForAuthReqCmdId_VALUE, (c, b) -> {
            c.user();
            sms(SGAifunGroupRpc.SendSmsCodeForAuthReq.parseFrom(b).getMobile());
            return SGAifunGroupRpc.SendSmsCodeForAuthResp.getDefaultInstance();
        });
        s.on(CmdId.SubmitGroupOwnerAuthReqCmdId_VALUE, (c, b) -> {
            SGAifunGroupRpc.SubmitGroupOwnerAuthReq req = SGAifunGroupRpc.SubmitGroupOwnerAuthReq.parseFrom(b);
            long me = c.user();
            checkCode(req.getMobile(), req.getPasscode());
            boolean ok = !req.getRealName().isEmpty() && req.getIdCardNo().length() == 18;
            auth.put(me, ok ? AUTH_OK : AUTH_FAILED);
            if (!ok) {
                throw new StubServer.Fail(ErrorCode.ERR_ARGUMENTS_INVALID);
            }
            return SGAifunGroupRpc.SubmitGroupOwnerAuthResp.getDefaultInstance();
        });
        s.on(CmdId.CreateGroupReqCmdId_VALUE, (c, b) -> {
            SGAifunGroupRpc.CreateGroupReq req = SGAifunGroupRpc.CreateGroupReq.parseFrom(b);
            long me = c.user();
            if (auth.getOrDefault(me, AUTH_NONE) != AUTH_OK) {
                throw new StubServer.Fail(ErrorCode.ERR_PERMISSION_DENY);
            }
            for (long id : req.getGamesList()) {
                game(id);
            }
            Groups.Group chat = chat(s.groups.create(0, me, req.getTitle()), req.getDescription(), req.getSmallAvatarUrl(), req.getOriginalAvatarUrl());
            Group g = add(SGAifunGroupRpc.GroupInfoDesc.newBuilder().setGroupId(chat.id).setGroupOwnerId(me).setGroupTitle(req.getTitle())
                    .setSmallAvatarUrl(req.getSmallAvatarUrl()).setOriginalAvatarUrl(req.getOriginalAvatarUrl()).setIntro(req.getDescription()),
                    req.getTags(), req.getGamesList());
            log(g, me, s.aifun.name(me) + " 创建了 " + req.getTitle());
            s.groups.created(chat, me, Collections.emptyList());
            return SGAifunGroupRpc.CreateGroupResp.newBuilder().setGroupId(g.desc.getGroupId()).build();
        });

        s.on(CmdId.GetGroupPackListReqCmdId_VALUE, (c, b) -> {
            SGAifunGameRpc.GetGroupPackListReq req = SGAifunGameRpc.GetGroupPackListReq.parseFrom(b);
            return SGAifunGameRpc.GetGroupPackListResp.newBuilder().addAllPacks(Aifun.page(packs(group(Long.parseLong(req.getGroupId())).packs),
                    req.getPageIndex(), req.getPageSize())).build();
        });
        s.on(CmdId.GetGroupPackReqCmdId_VALUE, (c, b) -> {
            SGAifunGameRpc.GetGroupPackReq req = SGAifunGameRpc.GetGroupPackReq.parseFrom(b);
            long id = Long.parseLong(req.getPackId());
            if (!group(Long.parseLong(req.getGroupId())).packs.contains(id)) {
                throw new StubServer.Fail(ErrorCode.ERR_ARGUMENTS_INVALID);
            }
            return SGAifunGameRpc.GetGroupPackResp.newBuilder().setPack(pack(id)).build();
        });
        s.on(CmdId.GetPackDetailReqCmdId_VALUE, (c, b) -> SGAifunGameRpc.GetPackDetailResp.newBuilder()
                .setPack(pack(SGAifunGameRpc.GetPackDetailReq.parseFrom(b).getPackId())).build());
        s.on(CmdId.GetUnAddedPackReqCmdId_VALUE, (c, b) -> {
            SGAifunGameRpc.GetUnAddedPackReq req = SGAifunGameRpc.GetUnAddedPackReq.parseFrom(b);
            Group g = group(req.getGroupId());
            List<Long> ids = new ArrayList<>();
            for (long p : packs.keySet()) {
                if (g.games.contains(packs.get(p).getLongValue("gameId")) && !g.packs.contains(p)) {
                    ids.add(p);
                }
            }
            return SGAifunGameRpc.GetUnAddedPackResp.newBuilder().addAllPacks(Aifun.page(packs(ids), req.getPageIndex(), req.getPageSize())).build();
        });
        s.on(CmdId.AddPackReqCmdId_VALUE, (c, b) -> {
            SGAifunGameRpc.AddPackReq req = SGAifunGameRpc.AddPackReq.parseFrom(b);
            Group g = owned(c.user(), req.getGroupId());
            for (String p : req.getPackIds().split(",")) {
                long id = pack(Long.parseLong(p.trim())).getPackId();
                if (!g.packs.contains(id)) {
                    g.packs.add(id);
                    log(g, c.user(), g.desc.getGroupTitle() + " 上架了礼包 " + packs.get(id).getString("name"));
                }
            }
            return SGAifunGameRpc.AddPackResp.getDefaultInstance();
        });
        s.on(CmdId.DeletePackReqCmdId_VALUE, (c, b) -> {
            SGAifunGameRpc.DeletePackReq req = SGAifunGameRpc.DeletePackReq.parseFrom(b);
            owned(c.user(), req.getGroupId()).packs.remove(req.getPackId());
            return SGAifunGameRpc.DeletePackResp.getDefaultInstance();
        });
        s.on(CmdId.GetMyPackReqCmdId_VALUE, (c, b) -> {
            SGAifunGameRpc.GetMyPackReq req = SGAifunGameRpc.GetMyPackReq.parseFrom(b);
            List<SGAifunGameRpc.Pack> list = new ArrayList<>();
            for (SGAifunGameRpc.Pack p : bought(c.user())) {
                if (expired(p) == (req.getType() == 1)) {
                    list.add(p);
                }
            }
            return SGAifunGameRpc.GetMyPackResp.newBuilder().addAllPack(Aifun.page(list, req.getPageIndex(), req.getPageSize())).build();
        });
        s.on(CmdId.DeleteMyInvalidPackReqCmdId_VALUE, (c, b) -> {
            String code = SGAifunGameRpc.DeleteMyInvalidPackReq.parseFrom(b).getCode();
            bought(c.user()).removeIf(p -> (code.equals("0") || p.getCode().equals(code)) && expired(p)); // "0": every expired pack
            return SGAifunGameRpc.DeleteMyInvalidPackResp.getDefaultInstance();
        });
        s.on(CmdId.GetPackRecordsReqCmdId_VALUE, (c, b) -> SGAifunGameRpc.GetPackRecordsResp.newBuilder().addAllPack(bought(c.user())).build());
    }

    private Group add(SGAifunGroupRpc.GroupInfoDesc.Builder desc, String tags, List<Long> gameIds) {
        Group g = new Group();
        g.desc = desc;
        g.tags = tags;
        g.games.addAll(gameIds);
        for (long p : packs.keySet()) {
            if (g.games.contains(packs.get(p).getLongValue("gameId"))) {
                g.packs.add(p);
            }
        }
        groups.put(desc.getGroupId(), g);
        return g;
    }

    private static Groups.Group chat(Groups.Group chat, String intro, String smallAvatarUrl, String originalAvatarUrl) {
        chat.intro = intro;
        chat.smallAvatarUrl = smallAvatarUrl;
        chat.originalAvatarUrl = originalAvatarUrl;
        return chat;
    }

    /** The members of the group's chat (none once all have left it). */
    private Set<Long> members(Group g) {
        Groups.Group chat = s.groups.groups.get(g.desc.getGroupId());
        return chat == null ? Collections.emptySet() : chat.members.keySet();
    }

    private void log(Group g, long uid, String text) {
        g.desc.addGroupLog(SGAifunGroupRpc.GroupLog.newBuilder().setOpsTime(System.currentTimeMillis()).setOpsDesc(text)
                .setSmallAvatarUrl(g.desc.getSmallAvatarUrl()).setGroupId(g.desc.getGroupId()).setGroupOwnerId(g.desc.getGroupOwnerId()).setUserId(uid));
    }

    /** A code to the phone number, kept with the login codes (StubServer.lastCode reads it). */
    void sms(String phone) {
        String code = String.format("%06d", random.nextInt(1000000));
        s.accounts.codes.put(phone, code);
        System.out.println("stubserver: verification code for " + phone + ": " + code);
    }

    void checkCode(String phone, String code) {
        if (code.isEmpty() || !code.equals(s.accounts.codes.get(phone))) {
            throw new StubServer.Fail(ErrorCode.ERR_VERIFY_CODE_WRONG);
        }
        s.accounts.codes.remove(phone);
    }

    JSONObject game(long id) {
        if (!games.containsKey(id)) {
            throw new StubServer.Fail(ErrorCode.ERR_ARGUMENTS_INVALID);
        }
        return games.get(id);
    }

    Group group(long id) {
        if (!groups.containsKey(id)) {
            throw new StubServer.Fail(ErrorCode.ERR_GROUPCHAT_NOT_EXIST);
        }
        return groups.get(id);
    }

    private Group owned(long uid, long id) {
        Group g = group(id);
        if (g.desc.getGroupOwnerId() != uid) {
            throw new StubServer.Fail(ErrorCode.ERR_PERMISSION_DENY);
        }
        return g;
    }

    private Set<Long> downloads(long uid) {
        return downloads.computeIfAbsent(uid, k -> new LinkedHashSet<>());
    }

    private Map<Long, Long> bindings(long uid) {
        return bindings.computeIfAbsent(uid, k -> new HashMap<>());
    }

    List<SGAifunGameRpc.Pack> bought(long uid) {
        return bought.computeIfAbsent(uid, k -> new ArrayList<>());
    }

    private int collected(long uid, long gameId) {
        return s.aifun.collected(uid, Aifun.C_GAME).contains(gameId) ? 1 : 0;
    }

    private int players(long gameId) {
        int n = 0;
        for (Set<Long> d : downloads.values()) {
            n += d.contains(gameId) ? 1 : 0;
        }
        return n;
    }

    private SGAifunGameRpc.GameBrief.Builder brief(long id) {
        return Aifun.fill(SGAifunGameRpc.GameBrief.newBuilder(), game(id)).setDownloadCount(players(id));
    }

    private List<SGAifunGameRpc.GameBrief> briefs(List<Long> ids, Group g) {
        List<SGAifunGameRpc.GameBrief> list = new ArrayList<>();
        for (long id : ids) {
            list.add(brief(id).setGroupTitle(g == null ? "" : g.desc.getGroupTitle()).build());
        }
        return list;
    }

    /** A game card with its latest player review. */
    private SGAifunGameRpc.AmwayWallGame amway(JSONObject g) {
        long id = g.getLongValue("id");
        SGAifunGameRpc.AmwayWallGame.Builder a = SGAifunGameRpc.AmwayWallGame.newBuilder().setGameId(id).setGameName(g.getString("name"))
                .setGameSmallAvatarUrl(g.getString("iconUrl")).setGameGrade(g.getString("gameGrade")).setType(g.getString("gameCategory"))
                .setPlayNum(players(id));
        List<SGAifunArticleRpc.Comment.Builder> reviews = s.aifun.on(Aifun.GAME, id);
        if (!reviews.isEmpty()) {
            SGAifunArticleRpc.Comment.Builder r = reviews.get(reviews.size() - 1);
            a.setCommentId(r.getCommentId()).setCommContent(r.getCommContent()).setScore(r.getScores()).setPostTime(r.getPostTime())
                    .setUserId(r.getFromUserId()).setNickName(r.getFromUsername()).setUserSmallAvatarUrl(r.getSmallAvatarUrl());
        }
        return a.build();
    }

    private List<JSONObject> byGrade() {
        List<JSONObject> list = new ArrayList<>(games.values());
        list.sort((x, y) -> Double.compare(y.getDoubleValue("gameGrade"), x.getDoubleValue("gameGrade")));
        return list;
    }

    SGAifunGameRpc.Pack pack(long id) {
        JSONObject p = packs.get(id);
        if (p == null) {
            throw new StubServer.Fail(ErrorCode.ERR_ARGUMENTS_INVALID);
        }
        JSONObject g = games.get(p.getLong("gameId"));
        long n = sold.getOrDefault(id, 0L);
        return Aifun.fill(SGAifunGameRpc.Pack.newBuilder(), p).setAmount(p.getLongValue("amount") - n).setSales(n)
                .setGameName(g.getString("name")).setGameIconUrl(g.getString("iconUrl")).build();
    }

    private List<SGAifunGameRpc.Pack> packs(List<Long> ids) {
        List<SGAifunGameRpc.Pack> list = new ArrayList<>();
        for (long id : ids) {
            list.add(pack(id));
        }
        return list;
    }

    /** Hands count packs of a group (groupId 0: any) to the buyer, each with its own code; returns the codes. */
    List<String> buy(long uid, long groupId, long packId, int count) {
        SGAifunGameRpc.Pack p = pack(packId);
        if (groupId != 0 && !group(groupId).packs.contains(packId) || count <= 0) {
            throw new StubServer.Fail(ErrorCode.ERR_ARGUMENTS_INVALID);
        }
        if (p.getAmount() < count) {
            throw new StubServer.Fail(ErrorCode.ERR_PACKET_ACCOUNT_NOT_ENOUGH);
        }
        sold.put(packId, p.getSales() + count);
        p = pack(packId);
        List<String> codes = new ArrayList<>();
        String now = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date());
        for (int i = 0; i < count; i++) {
            String code = Long.toString(random.nextLong() & Long.MAX_VALUE, 36).toUpperCase();
            codes.add(code);
            bought(uid).add(p.toBuilder().setCode(code).setConsumeTime(now).build());
        }
        if (groupId != 0) {
            log(group(groupId), uid, s.aifun.name(uid) + " 购买了 " + p.getName());
        }
        return codes;
    }

    private boolean expired(SGAifunGameRpc.Pack p) {
        return Long.parseLong(p.getExp()) < System.currentTimeMillis();
    }

    private List<Group> hot() {
        List<Group> list = new ArrayList<>(groups.values());
        list.sort((x, y) -> y.desc.getHeatNum() - x.desc.getHeatNum());
        return list;
    }

    /** The label NewsRepository asks with for the groups a post may be linked to: any group, hottest first. */
    static final String LINK_LABEL = "关联";

    private List<Group> labelled(String label, int count) {
        List<Group> list = new ArrayList<>();
        for (Group g : hot()) {
            if ((label.isEmpty() || label.equals(LINK_LABEL) || Arrays.asList(g.tags.split(",")).contains(label)) && (count <= 0 || list.size() < count)) {
                list.add(g);
            }
        }
        return list;
    }

    SGAifunGroupRpc.GroupInfoDesc desc(long viewer, Group g) {
        Set<Long> members = members(g);
        return g.desc.clone().setTotalMemberNumber(members.size()).setIsJoin(members.contains(viewer) ? 1 : 0).build();
    }

    private SGAifunGroupRpc.GroupDescription description(Group g) {
        return SGAifunGroupRpc.GroupDescription.newBuilder().setGroupId(g.desc.getGroupId()).setGroupOwnerId(g.desc.getGroupOwnerId())
                .setGroupTitle(g.desc.getGroupTitle()).setGroupOwnerNickName(s.aifun.name(g.desc.getGroupOwnerId()))
                .setSmallAvatarUrl(g.desc.getSmallAvatarUrl()).setOriginalAvatarUrl(g.desc.getOriginalAvatarUrl())
                .setTotalMemberNumber(members(g).size()).setGroupAnnouncementContent(g.desc.getAnnouncementContent()).build();
    }

    /** Type 0 the whole page, 2 the selection, 3 a page of reviews, 4 the groups of a tag, 5 the games of a category. */
    private SGAifunArticleRpc.DiscoverListResp discover(long me, SGAifunArticleRpc.DiscoverListReq req) {
        SGAifunArticleRpc.DiscoverListResp.Builder resp = SGAifunArticleRpc.DiscoverListResp.newBuilder();
        int type = req.getType();
        List<SGAifunGameRpc.AmwayWallGame> reviewed = new ArrayList<>();
        for (JSONObject g : games.values()) {
            SGAifunGameRpc.AmwayWallGame a = amway(g);
            if (a.getCommentId() != 0) {
                reviewed.add(a);
            }
        }
        reviewed.sort((x, y) -> Long.compare(y.getPostTime(), x.getPostTime()));
        if (type == 0) {
            List<SGAifunGroupRpc.GroupLog> logs = new ArrayList<>();
            for (Group g : hot()) {
                resp.addGroupDescription(description(g));
                logs.addAll(g.desc.getGroupLogList());
            }
            logs.sort((x, y) -> Long.compare(y.getOpsTime(), x.getOpsTime()));
            resp.addAllGroupLog(logs);
            for (Object o : s.aifun.data.getJSONArray("tags")) {
                resp.addGroupTags(((JSONObject) o).getString("tagName"));
            }
            Set<String> categories = new LinkedHashSet<>();
            for (JSONObject g : games.values()) {
                categories.add(g.getString("gameCategory"));
            }
            resp.addAllGameCategory(categories);
        }
        if (type == 0 || type == 2) {
            for (JSONObject g : byGrade()) {
                resp.addSelectedGame(amway(g));
            }
        }
        if (type == 0 || type == 3) {
            int pages = Math.max(1, (reviewed.size() + 3) / 4);
            resp.addAllAmwayWallGame(Aifun.page(reviewed, type == 0 ? 0 : req.getPageNum() % pages, 4));
        }
        if (type == 4) {
            for (Group g : labelled(req.getGroupLabel(), 0)) {
                resp.addGroupInfoDesc(desc(me, g));
            }
        }
        if (type == 5) {
            for (JSONObject g : games.values()) {
                if (g.getString("gameCategory").equals(req.getGameLabel())) {
                    resp.addLabelGame(amway(g));
                }
            }
        }
        return resp.build();
    }
}
