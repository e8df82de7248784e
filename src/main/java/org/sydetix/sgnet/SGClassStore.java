/*
 * Keeps a table from numeric command ids to protobuf Parser objects so that a raw payload can be
 * decoded once its command id is known, plus a static table from request id numbers back to
 * SGCmd.CmdId enum constants. The static initializer fills the enum table when the class is first
 * initialized, independently of any instance. The constructor fills the parser table with a long
 * run of put calls, and Instance() builds that table once and hands the same object to later
 * callers. deserialize turns bytes and an id into a message or null, and getCmdId maps a Parser
 * back to its id by object identity. getCmdInfo and getCmdSampleName format a registered id for
 * logging and expect the id to be present.
 */
package org.sydetix.sgnet;

import android.util.SparseArray;

import com.google.protobuf.Parser;

import java.util.HashMap;
import java.util.Map;

import org.telegram.sgnet.SGAifunArticleRpc;
import org.telegram.sgnet.SGAifunGameRpc;
import org.telegram.sgnet.SGAifunGroupRpc;
import org.telegram.sgnet.SGAifunPayRpc;
import org.telegram.sgnet.SGAifunTrendsRpc;
import org.telegram.sgnet.SGBaseRpc;
import org.telegram.sgnet.SGCmd;
import org.telegram.sgnet.SGContactRpc;
import org.telegram.sgnet.SGGroupChatRpc;
import org.telegram.sgnet.SGLoginRpc;
import org.telegram.sgnet.SGMonitorRpc;
import org.telegram.sgnet.SGPrivateChatRpc;
import org.telegram.sgnet.SGUserRpc;

/**
 * Looking up an existing instance is cheap, but building one is not, because the constructor
 * performs several hundred SparseArray insertions. Code that only needs the number-to-enum lookup
 * can call the static method without constructing anything, since cmdIdStore is filled by class
 * initialization alone. The parser table, by contrast, exists only per instance, so every decode
 * path needs an instance, normally the one from Instance().
 */
public class SGClassStore {
    /**
     * The shared instance handed out by Instance(). It stays null until the first Instance() call,
     * and nothing in this class resets it. It is static and package-visible, so code in
     * org.sydetix.sgnet can read or replace it directly without going through the lazy creation in
     * Instance().
     */
    static SGClassStore store = null;
    /**
     * Maps an int command id to the Parser for that id's message type. SparseArray keeps its keys
     * in a sorted int array and finds them by binary search, so keys are not boxed. Asking for an
     * id that was never put returns null; deserialize logs and returns null in that case, while
     * getCmdInfo and getCmdSampleName throw. Because Parser is used as a raw type, parse results
     * come back as Object, and the caller's chosen type decides the cast.
     */
    private SparseArray<Parser> parserStore = new SparseArray();
    /**
     * Number-to-enum index filled once by the static initializer and read only by
     * getSGCmdIdEnumValueByNumberValue. Unlike parserStore, it is shared by all instances and
     * exists before any instance is built. It holds request ids only, so a response id's number
     * has no entry here even when parserStore can decode that id.
     */
    private static Map<Integer, SGCmd.CmdId> cmdIdStore = new HashMap<>();

    static {
        // Walks every constant of SGCmd.CmdId in declaration order. The name test runs before
        // getNumber, so a constant is asked for its number only when it is about to be stored. If
        // two request constants report the same number, HashMap.put replaces the earlier mapping,
        // and the constant that comes later in values() is the one returned.
        for (SGCmd.CmdId cmdId : SGCmd.CmdId.values()) {
            // Only names ending in the exact, case-sensitive suffix "ReqCmdId" pass. For example,
            // "GetUserInfoReqCmdId" is stored, while "GetUserInfoRespCmdId" is skipped because
            // "Resp" breaks the suffix; "ScanWebQrcodeToWebRespCmdId" is skipped for the same
            // reason. The test does not depend on whether the constructor registers a parser for
            // that id, so request ids without a parser are still indexed.
            if (cmdId.name().endsWith("ReqCmdId")) {
                // The key is the constant's wire number boxed to Integer, so lookups succeed when
                // given the same numeric value. For example, if a request constant's number is
                // 100, get(100) returns that constant.
                cmdIdStore.put(cmdId.getNumber(), cmdId);
            }
        }
    }

    /**
     * Reverse lookup from a numeric id to its request enum constant. It returns null for a number
     * that belongs to a response constant and for a number no request constant uses. It also
     * returns null for a null argument, because HashMap allows a null key and finds no mapping for
     * it here. Callers that compare the result against CmdId constants or switch on it must handle
     * null first.
     */
    public static SGCmd.CmdId getSGCmdIdEnumValueByNumberValue(Integer cmdIdNumberValue) {
        return cmdIdStore.get(cmdIdNumberValue);
    }

    /**
     * Creates the shared instance on the first call and returns that same object on every later
     * call, so the costly constructor runs once for all callers that come through here. The
     * constructor is public, so calling new SGClassStore() directly builds a separate, fully
     * populated table that this method neither sees nor returns.
     */
    public static SGClassStore Instance() {
        if (store == null) {
            store = new SGClassStore();
        }
        return store;
    }

    /**
     * Fills parserStore by pairing each listed CmdId constant's getNumber() with the generated
     * message type's parser(). SparseArray.put on a key already present replaces the stored value,
     * so the table ends up with one entry per distinct id, holding whatever the last put for that
     * id stored. Keys are kept in ascending order whatever order they are written in. Adding a
     * message type means adding a put with the matching enum constant; without it, deserialize
     * logs an error and returns null for that id.
     */
    public SGClassStore() {
        // The key and value on each line must describe the same message: the key decides which
        // bytes are routed here, and the value decides how they are decoded. Pairing an id with
        // the wrong parser does not fail at registration. parseFrom may then throw, or it may
        // succeed while putting data into the wrong fields, and deserialize returns whichever
        // result it gets.
        parserStore.put(SGCmd.CmdId.AddTrendsReqCmdId.getNumber(), SGAifunTrendsRpc.AddTrendsReq.parser());
        parserStore.put(SGCmd.CmdId.AddTrendsRespCmdId.getNumber(), SGAifunTrendsRpc.AddTrendsResp.parser());
        // Entries from different generated outer classes (SGUserRpc here, trends and group classes
        // around it) are freely interleaved. The table is keyed purely by number and has no
        // grouping by service, so placement within the constructor carries no meaning.
        parserStore.put(SGCmd.CmdId.GetUserExtInfoByUidReqCmdId.getNumber(), SGUserRpc.GetUserExtInfoByUidReq.parser());
        parserStore.put(SGCmd.CmdId.GetUserExtInfoByUidRespCmdId.getNumber(), SGUserRpc.GetUserExtInfoByUidResp.parser());
        parserStore.put(SGCmd.CmdId.GetGroupOwnerListReqCmdId.getNumber(), SGAifunGroupRpc.GetGroupOwnerListReq.parser());
        // The key constant is named GetGroupOwnerRespCmdId, while the message is
        // GetGroupOwnerListResp. Lookup uses only the number, so the names need not match for
        // decoding to work. What matters is that this constant's number is the one the response
        // arrives under.
        parserStore.put(SGCmd.CmdId.GetGroupOwnerRespCmdId.getNumber(), SGAifunGroupRpc.GetGroupOwnerListResp.parser());
        // This collected-game pair is put again later in the constructor with the same arguments.
        // The later put overwrites each key with an identical parser() result, so the table still
        // holds one entry per id.
        parserStore.put(SGCmd.CmdId.GetCollectedGameReqCmdId.getNumber(), SGAifunGameRpc.GetCollectedGameReq.parser());
        parserStore.put(SGCmd.CmdId.GetCollectedGameRespCmdId.getNumber(), SGAifunGameRpc.GetCollectedGameResp.parser());
        parserStore.put(SGCmd.CmdId.GetCollectedTrendsReqCmdId.getNumber(), SGAifunArticleRpc.GetCollectedTrendsReq.parser());

        // The request half of this collected-trends pair is put just before it. The blank line
        // that separates them has no effect on the table.
        parserStore.put(SGCmd.CmdId.GetCollectedTrendsRespCmdId.getNumber(), SGAifunArticleRpc.GetCollectedTrendsResp.parser());
        // Each feature typically registers a Req id and a Resp id side by side, so both kinds of
        // message can be decoded through deserialize by their own numbers.
        parserStore.put(SGCmd.CmdId.MatchGroupReqCmdId.getNumber(), SGAifunGroupRpc.MatchGroupReq.parser());
        parserStore.put(SGCmd.CmdId.MatchGroupRespCmdId.getNumber(), SGAifunGroupRpc.MatchGroupResp.parser());
        parserStore.put(SGCmd.CmdId.UserFocusReqCmdId.getNumber(), SGUserRpc.UserFocusReq.parser());
        parserStore.put(SGCmd.CmdId.UserFocusRespCmdId.getNumber(), SGUserRpc.UserFocusResp.parser());
        parserStore.put(SGCmd.CmdId.GetFocusUserNewTrendsInformationReqCmdId.getNumber(), SGAifunTrendsRpc.GetFocusUserNewTrendsInformationReq.parser());
        parserStore.put(SGCmd.CmdId.GetFocusUserNewTrendsInformationRespCmdId.getNumber(), SGAifunTrendsRpc.GetFocusUserNewTrendsInformationResp.parser());
        parserStore.put(SGCmd.CmdId.GetTrendsReqCmdId.getNumber(), SGAifunTrendsRpc.GetTrendsReq.parser());
        parserStore.put(SGCmd.CmdId.GetTrendsRespCmdId.getNumber(), SGAifunTrendsRpc.GetTrendsResp.parser());
        parserStore.put(SGCmd.CmdId.GetCommentsReqCmdId.getNumber(), SGAifunArticleRpc.GetCommentsReq.parser());
        parserStore.put(SGCmd.CmdId.GetCommentsRespCmdId.getNumber(), SGAifunArticleRpc.GetCommentsResp.parser());
        parserStore.put(SGCmd.CmdId.GetAllTagsLv2ReqCmdId.getNumber(), SGAifunGroupRpc.GetAllTagsLv2Req.parser());
        parserStore.put(SGCmd.CmdId.GetAllTagsLv2RespCmdId.getNumber(), SGAifunGroupRpc.GetAllTagsLv2Resp.parser());
        // The bind pair is registered here, and the matching unbind pair is registered much
        // further down. Order across the constructor is irrelevant, because every lookup goes by
        // key.
        parserStore.put(SGCmd.CmdId.BindGroupReqCmdId.getNumber(), SGAifunGroupRpc.BindGroupReq.parser());
        parserStore.put(SGCmd.CmdId.BindGroupRespCmdId.getNumber(), SGAifunGroupRpc.BindGroupResp.parser());
        parserStore.put(SGCmd.CmdId.GetRecommendUserListReqCmdId.getNumber(), SGUserRpc.GetRecommendUserListReq.parser());
        parserStore.put(SGCmd.CmdId.GetRecommendUserListRespCmdId.getNumber(), SGUserRpc.GetRecommendUserListResp.parser());
        parserStore.put(SGCmd.CmdId.GetRecommendGroupDynamicListReqCmdId.getNumber(), SGAifunGroupRpc.GetRecommendGroupDynamicListReq.parser());
        parserStore.put(SGCmd.CmdId.GetRecommendGroupDynamicListRespCmdId.getNumber(), SGAifunGroupRpc.GetRecommendGroupDynamicListResp.parser());
        parserStore.put(SGCmd.CmdId.DeleteTrendsReqCmdId.getNumber(), SGAifunTrendsRpc.DeleteTrendsReq.parser());
        parserStore.put(SGCmd.CmdId.DeleteTrendsRespCmdId.getNumber(), SGAifunTrendsRpc.DeleteTrendsResp.parser());
        parserStore.put(SGCmd.CmdId.GetRecommendGroupListReqCmdId.getNumber(), SGAifunGroupRpc.GetRecommendGroupListReq.parser());
        parserStore.put(SGCmd.CmdId.GetRecommendGroupListRespCmdId.getNumber(), SGAifunGroupRpc.GetRecommendGroupListResp.parser());
        // These SMS-code ids take their messages from SGAifunGroupRpc, while the bank-card SMS
        // pair further down takes them from SGAifunPayRpc. Each id must use whichever generated
        // class actually defines its message, or the line will not compile.
        parserStore.put(SGCmd.CmdId.SendSmsCodeForAuthReqCmdId.getNumber(), SGAifunGroupRpc.SendSmsCodeForAuthReq.parser());
        parserStore.put(SGCmd.CmdId.SendSmsCodeForAuthRespCmdId.getNumber(), SGAifunGroupRpc.SendSmsCodeForAuthResp.parser());
        parserStore.put(SGCmd.CmdId.SubmitGroupOwnerAuthReqCmdId.getNumber(), SGAifunGroupRpc.SubmitGroupOwnerAuthReq.parser());
        parserStore.put(SGCmd.CmdId.SubmitGroupOwnerAuthRespCmdId.getNumber(), SGAifunGroupRpc.SubmitGroupOwnerAuthResp.parser());
        parserStore.put(SGCmd.CmdId.CreateGroupReqCmdId.getNumber(), SGAifunGroupRpc.CreateGroupReq.parser());
        parserStore.put(SGCmd.CmdId.CreateGroupRespCmdId.getNumber(), SGAifunGroupRpc.CreateGroupResp.parser());
        // Here the constant says Games while the message says GameList. As with the other
        // mismatched names, only the enum constant's number links the bytes to this parser.
        parserStore.put(SGCmd.CmdId.GetRecommendGamesReqCmdId.getNumber(), SGAifunGroupRpc.GetRecommendGameListReq.parser());
        parserStore.put(SGCmd.CmdId.GetRecommendGamesRespCmdId.getNumber(), SGAifunGroupRpc.GetRecommendGameListResp.parser());
        // The SearchGames pair is put again further down with identical arguments. The second put
        // replaces the first with the same parser, so there is still a single entry per id.
        parserStore.put(SGCmd.CmdId.SearchGamesReqCmdId.getNumber(), SGAifunGameRpc.SearchGamesReq.parser());
        parserStore.put(SGCmd.CmdId.SearchGamesRespCmdId.getNumber(), SGAifunGameRpc.SearchGamesResp.parser());
        parserStore.put(SGCmd.CmdId.GetGroupOwnerAuthStatusReqCmdId.getNumber(), SGAifunGroupRpc.GetGroupOwnerAuthStatusReq.parser());
        parserStore.put(SGCmd.CmdId.GetGroupOwnerAuthStatusRespCmdId.getNumber(), SGAifunGroupRpc.GetGroupOwnerAuthStatusResp.parser());
        parserStore.put(SGCmd.CmdId.SearchGroupListReqCmdId.getNumber(), SGAifunGroupRpc.SearchGroupListReq.parser());
        parserStore.put(SGCmd.CmdId.SearchGroupListRespCmdId.getNumber(), SGAifunGroupRpc.SearchGroupListResp.parser());
        parserStore.put(SGCmd.CmdId.UpdateUserTagsReqCmdId.getNumber(), SGAifunArticleRpc.UpdateUserTagsReq.parser());
        parserStore.put(SGCmd.CmdId.UpdateUserTagsRespCmdId.getNumber(), SGAifunArticleRpc.UpdateUserTagsResp.parser());
        parserStore.put(SGCmd.CmdId.GetUserTagsReqCmdId.getNumber(), SGAifunArticleRpc.GetUserTagsReq.parser());
        parserStore.put(SGCmd.CmdId.GetUserTagsRespCmdId.getNumber(), SGAifunArticleRpc.GetUserTagsResp.parser());
        // These group list and detail ids are decoded by messages from SGAifunGameRpc. The
        // parser's outer class has to be the one that generates the message type, whatever the id
        // is about.
        parserStore.put(SGCmd.CmdId.GetGroupArticleListReqCmdId.getNumber(), SGAifunGameRpc.GetGroupArticleListReq.parser());
        parserStore.put(SGCmd.CmdId.GetGroupArticleListRespCmdId.getNumber(), SGAifunGameRpc.GetGroupArticleListResp.parser());
        parserStore.put(SGCmd.CmdId.GetGroupGameListReqCmdId.getNumber(), SGAifunGameRpc.GetGroupGameListReq.parser());
        parserStore.put(SGCmd.CmdId.GetGroupGameListRespCmdId.getNumber(), SGAifunGameRpc.GetGroupGameListResp.parser());
        parserStore.put(SGCmd.CmdId.GetGroupPackListReqCmdId.getNumber(), SGAifunGameRpc.GetGroupPackListReq.parser());
        parserStore.put(SGCmd.CmdId.GetGroupPackListRespCmdId.getNumber(), SGAifunGameRpc.GetGroupPackListResp.parser());
        parserStore.put(SGCmd.CmdId.GetGroupArticleReqCmdId.getNumber(), SGAifunGameRpc.GetGroupArticleReq.parser());
        parserStore.put(SGCmd.CmdId.GetGroupArticleRespCmdId.getNumber(), SGAifunGameRpc.GetGroupArticleResp.parser());
        parserStore.put(SGCmd.CmdId.GetGroupGameReqCmdId.getNumber(), SGAifunGameRpc.GetGroupGameReq.parser());
        parserStore.put(SGCmd.CmdId.GetGroupGameRespCmdId.getNumber(), SGAifunGameRpc.GetGroupGameResp.parser());
        parserStore.put(SGCmd.CmdId.GetGroupPackReqCmdId.getNumber(), SGAifunGameRpc.GetGroupPackReq.parser());
        parserStore.put(SGCmd.CmdId.GetGroupPackRespCmdId.getNumber(), SGAifunGameRpc.GetGroupPackResp.parser());
        parserStore.put(SGCmd.CmdId.GetUnAddedGameReqCmdId.getNumber(), SGAifunGameRpc.GetUnAddedGameReq.parser());
        parserStore.put(SGCmd.CmdId.GetUnAddedGameRespCmdId.getNumber(), SGAifunGameRpc.GetUnAddedGameResp.parser());
        parserStore.put(SGCmd.CmdId.GetPackRecordsReqCmdId.getNumber(), SGAifunGameRpc.GetPackRecordsReq.parser());
        parserStore.put(SGCmd.CmdId.GetPackRecordsRespCmdId.getNumber(), SGAifunGameRpc.GetPackRecordsResp.parser());
        // The response is put before the request here, and the same happens for other pairs below.
        // Because SparseArray keeps keys sorted, write order never changes what a lookup returns.
        parserStore.put(SGCmd.CmdId.AddGameRespCmdId.getNumber(), SGAifunGameRpc.AddGameResp.parser());
        parserStore.put(SGCmd.CmdId.AddGameReqCmdId.getNumber(), SGAifunGameRpc.AddGameReq.parser());
        parserStore.put(SGCmd.CmdId.DeleteGameReqCmdId.getNumber(), SGAifunGameRpc.DeleteGameReq.parser());
        parserStore.put(SGCmd.CmdId.DeleteGameRespCmdId.getNumber(), SGAifunGameRpc.DeleteGameResp.parser());
        parserStore.put(SGCmd.CmdId.GetUnAddedPackReqCmdId.getNumber(), SGAifunGameRpc.GetUnAddedPackReq.parser());
        parserStore.put(SGCmd.CmdId.GetUnAddedPackRespCmdId.getNumber(), SGAifunGameRpc.GetUnAddedPackResp.parser());
        parserStore.put(SGCmd.CmdId.AddPackReqCmdId.getNumber(), SGAifunGameRpc.AddPackReq.parser());
        parserStore.put(SGCmd.CmdId.AddPackRespCmdId.getNumber(), SGAifunGameRpc.AddPackResp.parser());
        parserStore.put(SGCmd.CmdId.DeletePackReqCmdId.getNumber(), SGAifunGameRpc.DeletePackReq.parser());
        parserStore.put(SGCmd.CmdId.DeletePackRespCmdId.getNumber(), SGAifunGameRpc.DeletePackResp.parser());
        parserStore.put(SGCmd.CmdId.SearchGamesReqCmdId.getNumber(), SGAifunGameRpc.SearchGamesReq.parser());
        parserStore.put(SGCmd.CmdId.SearchGamesRespCmdId.getNumber(), SGAifunGameRpc.SearchGamesResp.parser());
        parserStore.put(SGCmd.CmdId.GetPackDetailReqCmdId.getNumber(), SGAifunGameRpc.GetPackDetailReq.parser());
        parserStore.put(SGCmd.CmdId.GetPackDetailRespCmdId.getNumber(), SGAifunGameRpc.GetPackDetailResp.parser());
        // Both "ByIdentity" pairs map straight through to same-named messages in SGAifunGameRpc,
        // so the Req and Resp parsers are distinct objects with distinct keys. That distinctness
        // is what lets getCmdId tell the two apart.
        parserStore.put(SGCmd.CmdId.GetCurrentGroupGamesByIdentityReqCmdId.getNumber(), SGAifunGameRpc.GetCurrentGroupGamesByIdentityReq.parser());
        parserStore.put(SGCmd.CmdId.GetCurrentGroupGamesByIdentityRespCmdId.getNumber(), SGAifunGameRpc.GetCurrentGroupGamesByIdentityResp.parser());
        parserStore.put(SGCmd.CmdId.GetCurrentGroupPacksByIdentityReqCmdId.getNumber(), SGAifunGameRpc.GetCurrentGroupPacksByIdentityReq.parser());
        parserStore.put(SGCmd.CmdId.GetCurrentGroupPacksByIdentityRespCmdId.getNumber(), SGAifunGameRpc.GetCurrentGroupPacksByIdentityResp.parser());
        parserStore.put(SGCmd.CmdId.GetMyGroupsReqCmdId.getNumber(), SGAifunGroupRpc.GetMyGroupsReq.parser());
        parserStore.put(SGCmd.CmdId.GetMyGroupsRespCmdId.getNumber(), SGAifunGroupRpc.GetMyGroupsResp.parser());
        parserStore.put(SGCmd.CmdId.UnbindGroupReqCmdId.getNumber(), SGAifunGroupRpc.UnbindGroupReq.parser());
        parserStore.put(SGCmd.CmdId.UnbindGroupRespCmdId.getNumber(), SGAifunGroupRpc.UnbindGroupResp.parser());
        parserStore.put(SGCmd.CmdId.GetGameRelevantGroupByUserGroupInfoReqCmdId.getNumber(), SGAifunGroupRpc.GetGameRelevantGroupByUserGroupInfoReq.parser());
        parserStore.put(SGCmd.CmdId.GetGameRelevantGroupByUserGroupInfoRespCmdId.getNumber(), SGAifunGroupRpc.GetGameRelevantGroupByUserGroupInfoResp.parser());
        parserStore.put(SGCmd.CmdId.GetMyPackReqCmdId.getNumber(), SGAifunGameRpc.GetMyPackReq.parser());
        parserStore.put(SGCmd.CmdId.GetMyPackRespCmdId.getNumber(), SGAifunGameRpc.GetMyPackResp.parser());
        parserStore.put(SGCmd.CmdId.GetDownloadRecordsReqCmdId.getNumber(), SGAifunGameRpc.GetDownloadRecordsReq.parser());
        parserStore.put(SGCmd.CmdId.GetDownloadRecordsRespCmdId.getNumber(), SGAifunGameRpc.GetDownloadRecordsResp.parser());
        // This download pair is registered response-first and appears again later in the
        // constructor. The repeat is absorbed by put's replace-on-existing-key behaviour.
        parserStore.put(SGCmd.CmdId.GameDownloadRespCmdId.getNumber(), SGAifunGameRpc.GameDownloadResp.parser());
        parserStore.put(SGCmd.CmdId.GameDownloadReqCmdId.getNumber(), SGAifunGameRpc.GameDownloadReq.parser());
        // Article-side content ids begin here, decoded with SGAifunArticleRpc messages. Each
        // request and response keeps its own key, so a request parser is never used to decode a
        // response payload.
        parserStore.put(SGCmd.CmdId.GetCarouselsReqCmdId.getNumber(), SGAifunArticleRpc.GetCarouselsReq.parser());
        parserStore.put(SGCmd.CmdId.GetCarouselsRespCmdId.getNumber(), SGAifunArticleRpc.GetCarouselsResp.parser());
        parserStore.put(SGCmd.CmdId.RefreshArticlesReqCmdId.getNumber(), SGAifunArticleRpc.RefreshArticlesReq.parser());
        parserStore.put(SGCmd.CmdId.RefreshArticlesRespCmdId.getNumber(), SGAifunArticleRpc.RefreshArticlesResp.parser());
        parserStore.put(SGCmd.CmdId.GetArticlePagesReqCmdId.getNumber(), SGAifunArticleRpc.GetArticlePagesReq.parser());
        parserStore.put(SGCmd.CmdId.GetArticlePagesRespCmdId.getNumber(), SGAifunArticleRpc.GetArticlePagesResp.parser());
        parserStore.put(SGCmd.CmdId.SendCommentReqCmdId.getNumber(), SGAifunArticleRpc.SendCommentReq.parser());
        parserStore.put(SGCmd.CmdId.SendCommentRespCmdId.getNumber(), SGAifunArticleRpc.SendCommentResp.parser());
        parserStore.put(SGCmd.CmdId.UpdateCommentReqCmdId.getNumber(), SGAifunArticleRpc.UpdateCommentReq.parser());
        parserStore.put(SGCmd.CmdId.UpdateCommentRespCmdId.getNumber(), SGAifunArticleRpc.UpdateCommentResp.parser());
        parserStore.put(SGCmd.CmdId.SendLikeReqCmdId.getNumber(), SGAifunArticleRpc.SendLikeReq.parser());
        parserStore.put(SGCmd.CmdId.SendLikeRespCmdId.getNumber(), SGAifunArticleRpc.SendLikeResp.parser());
        parserStore.put(SGCmd.CmdId.GetArticleCommentsReqCmdId.getNumber(), SGAifunArticleRpc.GetArticleCommentsReq.parser());
        parserStore.put(SGCmd.CmdId.GetArticleCommentsRespCmdId.getNumber(), SGAifunArticleRpc.GetArticleCommentsResp.parser());
        parserStore.put(SGCmd.CmdId.GetHotKeywordsReqCmdId.getNumber(), SGAifunArticleRpc.GetHotKeywordsReq.parser());
        parserStore.put(SGCmd.CmdId.GetHotKeywordsRespCmdId.getNumber(), SGAifunArticleRpc.GetHotKeywordsResp.parser());
        parserStore.put(SGCmd.CmdId.SearchArticlesReqCmdId.getNumber(), SGAifunArticleRpc.SearchArticlesReq.parser());
        parserStore.put(SGCmd.CmdId.SearchArticlesRespCmdId.getNumber(), SGAifunArticleRpc.SearchArticlesResp.parser());
        parserStore.put(SGCmd.CmdId.GetGameCommentsReqCmdId.getNumber(), SGAifunArticleRpc.GetGameCommentsReq.parser());
        parserStore.put(SGCmd.CmdId.GetGameCommentsRespCmdId.getNumber(), SGAifunArticleRpc.GetGameCommentsResp.parser());
        // Account and payment ids use SGAifunPayRpc messages. As elsewhere, each id must be
        // present for deserialize to decode it; a payment response arriving under an unlisted id
        // would only produce the stderr line and a null.
        parserStore.put(SGCmd.CmdId.GetAccountReqCmdId.getNumber(), SGAifunPayRpc.GetAccountReq.parser());
        parserStore.put(SGCmd.CmdId.GetAccountRespCmdId.getNumber(), SGAifunPayRpc.GetAccountResp.parser());
        parserStore.put(SGCmd.CmdId.AccountChargeReqCmdId.getNumber(), SGAifunPayRpc.AccountChargeReq.parser());
        parserStore.put(SGCmd.CmdId.AccountChargeRespCmdId.getNumber(), SGAifunPayRpc.AccountChargeResp.parser());
        parserStore.put(SGCmd.CmdId.AccountConsumeReqCmdId.getNumber(), SGAifunPayRpc.AccountConsumeReq.parser());
        // The key AccountConsumesRespCmdId is paired with AccountConsumesResp, while the request
        // side is AccountConsumeReq. The plural appears only on the response names. Each put must
        // use exactly the generated identifiers, otherwise compilation fails rather than lookup.
        parserStore.put(SGCmd.CmdId.AccountConsumesRespCmdId.getNumber(), SGAifunPayRpc.AccountConsumesResp.parser());
        parserStore.put(SGCmd.CmdId.AccountWithDrawReqCmdId.getNumber(), SGAifunPayRpc.AccountWithDrawReq.parser());
        parserStore.put(SGCmd.CmdId.AccountWithDrawRespCmdId.getNumber(), SGAifunPayRpc.AccountWithDrawResp.parser());
        parserStore.put(SGCmd.CmdId.BindBankCardReqCmdId.getNumber(), SGAifunPayRpc.BindBankCardReq.parser());
        parserStore.put(SGCmd.CmdId.BindBankCardRespCmdId.getNumber(), SGAifunPayRpc.BindBankCardResp.parser());
        parserStore.put(SGCmd.CmdId.BindBankCardSMSReqCmdId.getNumber(), SGAifunPayRpc.BindBankCardSMSReq.parser());
        parserStore.put(SGCmd.CmdId.BindBankCardSMSRespCmdId.getNumber(), SGAifunPayRpc.BindBankCardSMSResp.parser());
        parserStore.put(SGCmd.CmdId.GetRecordsReqCmdId.getNumber(), SGAifunPayRpc.GetRecordsReq.parser());
        parserStore.put(SGCmd.CmdId.GetRecordsRespCmdId.getNumber(), SGAifunPayRpc.GetRecordsResp.parser());
        parserStore.put(SGCmd.CmdId.UserIdentityAuthReqCmdId.getNumber(), SGAifunPayRpc.UserIdentityAuthReq.parser());
        parserStore.put(SGCmd.CmdId.UserIdentityAuthRespCmdId.getNumber(), SGAifunPayRpc.UserIdentityAuthResp.parser());
        // The account-detail pair is put again near the end of the constructor in reversed order
        // with the same parsers. Either way, one entry remains per id.
        parserStore.put(SGCmd.CmdId.GetAccountDetailReqCmdId.getNumber(), SGAifunPayRpc.GetAccountDetailReq.parser());
        parserStore.put(SGCmd.CmdId.GetAccountDetailRespCmdId.getNumber(), SGAifunPayRpc.GetAccountDetailResp.parser());
        parserStore.put(SGCmd.CmdId.GetCollectedArticleReqCmdId.getNumber(), SGAifunArticleRpc.GetCollectedArticleReq.parser());
        parserStore.put(SGCmd.CmdId.GetCollectedArticleRespCmdId.getNumber(), SGAifunArticleRpc.GetCollectedArticleResp.parser());
        // These collected-game, game-download and download-record entries repeat earlier
        // registrations. Each put replaces an existing key's value with the same parser() result,
        // so the number of entries does not change.
        parserStore.put(SGCmd.CmdId.GetCollectedGameReqCmdId.getNumber(), SGAifunGameRpc.GetCollectedGameReq.parser());
        parserStore.put(SGCmd.CmdId.GetCollectedGameRespCmdId.getNumber(), SGAifunGameRpc.GetCollectedGameResp.parser());
        parserStore.put(SGCmd.CmdId.GameDownloadRespCmdId.getNumber(), SGAifunGameRpc.GameDownloadResp.parser());
        parserStore.put(SGCmd.CmdId.GameDownloadReqCmdId.getNumber(), SGAifunGameRpc.GameDownloadReq.parser());
        parserStore.put(SGCmd.CmdId.GetDownloadRecordsReqCmdId.getNumber(), SGAifunGameRpc.GetDownloadRecordsReq.parser());
        parserStore.put(SGCmd.CmdId.GetDownloadRecordsRespCmdId.getNumber(), SGAifunGameRpc.GetDownloadRecordsResp.parser());
        parserStore.put(SGCmd.CmdId.AddCollectReqCmdId.getNumber(), SGAifunGameRpc.AddCollectReq.parser());
        parserStore.put(SGCmd.CmdId.AddCollectRespCmdId.getNumber(), SGAifunGameRpc.AddCollectResp.parser());
        parserStore.put(SGCmd.CmdId.GetMyBindingGameReqCmdId.getNumber(), SGAifunGameRpc.GetMyBindingGameReq.parser());
        parserStore.put(SGCmd.CmdId.GetMyBindingGameRespCmdId.getNumber(), SGAifunGameRpc.GetMyBindingGameResp.parser());
        parserStore.put(SGCmd.CmdId.DiscoverListReqCmdId.getNumber(), SGAifunArticleRpc.DiscoverListReq.parser());
        parserStore.put(SGCmd.CmdId.DiscoverListRespCmdId.getNumber(), SGAifunArticleRpc.DiscoverListResp.parser());
        parserStore.put(SGCmd.CmdId.GetGameDetailsReqCmdId.getNumber(), SGAifunArticleRpc.GetGameDetailsReq.parser());
        parserStore.put(SGCmd.CmdId.GetGameDetailsRespCmdId.getNumber(), SGAifunArticleRpc.GetGameDetailsResp.parser());
        parserStore.put(SGCmd.CmdId.DailyRecommendReqCmdId.getNumber(), SGAifunArticleRpc.DailyRecommendReq.parser());
        parserStore.put(SGCmd.CmdId.DailyRecommendRespCmdId.getNumber(), SGAifunArticleRpc.DailyRecommendResp.parser());
        parserStore.put(SGCmd.CmdId.GameRankingReqCmdId.getNumber(), SGAifunGameRpc.GameRankingReq.parser());
        parserStore.put(SGCmd.CmdId.GameRankingRespCmdId.getNumber(), SGAifunGameRpc.GameRankingResp.parser());
        parserStore.put(SGCmd.CmdId.TryNewGamesReqCmdId.getNumber(), SGAifunGameRpc.TryNewGamesReq.parser());
        parserStore.put(SGCmd.CmdId.TryNewGamesRespCmdId.getNumber(), SGAifunGameRpc.TryNewGamesResp.parser());
        parserStore.put(SGCmd.CmdId.GetCommentDetailsReqCmdId.getNumber(), SGAifunArticleRpc.GetCommentDetailsReq.parser());
        parserStore.put(SGCmd.CmdId.GetCommentDetailsRespCmdId.getNumber(), SGAifunArticleRpc.GetCommentDetailsResp.parser());
        parserStore.put(SGCmd.CmdId.GetGroupIntroReqCmdId.getNumber(), SGAifunGroupRpc.GetGroupIntroReq.parser());
        parserStore.put(SGCmd.CmdId.GetGroupIntroRespCmdId.getNumber(), SGAifunGroupRpc.GetGroupIntroResp.parser());
        // Connection-level messages from SGBaseRpc sit in the same table as all feature messages.
        // The same deserialize call therefore decodes heartbeat and handshake payloads exactly as
        // it decodes any other id.
        parserStore.put(SGCmd.CmdId.HeartbeatReqCmdId.getNumber(), SGBaseRpc.HeartbeatReq.parser());
        parserStore.put(SGCmd.CmdId.HeartbeatRespCmdId.getNumber(), SGBaseRpc.HeartbeatResp.parser());
        parserStore.put(SGCmd.CmdId.HandshakeReqCmdId.getNumber(), SGBaseRpc.HandshakeReq.parser());
        parserStore.put(SGCmd.CmdId.HandshakeRespCmdId.getNumber(), SGBaseRpc.HandshakeResp.parser());
        parserStore.put(SGCmd.CmdId.ConfirmHandshakeReqCmdId.getNumber(), SGBaseRpc.ConfirmHandshakeReq.parser());
        parserStore.put(SGCmd.CmdId.ConfirmHandshakeRespCmdId.getNumber(), SGBaseRpc.ConfirmHandshakeResp.parser());
        // Only the response id of this session-killed notification is registered. No request id
        // for it is put in the constructor. Because its name ends in "RespCmdId", it is also
        // absent from cmdIdStore, so the enum lookup returns null for its number.
        parserStore.put(SGCmd.CmdId.SessionKilledNotificationRespCmdId.getNumber(), SGBaseRpc.SessionKilledNotificationResp.parser());
        parserStore.put(SGCmd.CmdId.SystemCurrentTimeMillisReqCmdId.getNumber(), SGBaseRpc.SystemCurrentTimeMillisReq.parser());
        parserStore.put(SGCmd.CmdId.SystemCurrentTimeMillisRespCmdId.getNumber(), SGBaseRpc.SystemCurrentTimeMillisResp.parser());
        // Like the session-killed notification, the sign-out notification is registered under its
        // response id alone.
        parserStore.put(SGCmd.CmdId.SignOutNotificationRespCmdId.getNumber(), SGBaseRpc.SignOutNotificationResp.parser());
        parserStore.put(SGCmd.CmdId.CreateWebQrcodeReqCmdId.getNumber(), SGBaseRpc.CreateWebQrcodeReq.parser());
        parserStore.put(SGCmd.CmdId.CreateWebQrcodeRespCmdId.getNumber(), SGBaseRpc.CreateWebQrcodeResp.parser());
        parserStore.put(SGCmd.CmdId.UpdateUserOnlineStatusReqCmdId.getNumber(), SGBaseRpc.UpdateUserOnlineStatusReq.parser());
        parserStore.put(SGCmd.CmdId.UpdateUserOnlineStatusRespCmdId.getNumber(), SGBaseRpc.UpdateUserOnlineStatusResp.parser());
        // Login-stage messages come from SGLoginRpc. The "WithSignOutStatus" variants here and the
        // "WithSignInStatus" variants registered from SGUserRpc are separate ids with separate
        // parsers, and must not be swapped.
        parserStore.put(SGCmd.CmdId.CheckForNewVersionReqCmdId.getNumber(), SGLoginRpc.CheckForNewVersionReq.parser());
        parserStore.put(SGCmd.CmdId.CheckForNewVersionRespCmdId.getNumber(), SGLoginRpc.CheckForNewVersionResp.parser());
        parserStore.put(SGCmd.CmdId.GetCountryListReqCmdId.getNumber(), SGLoginRpc.GetCountryListReq.parser());
        parserStore.put(SGCmd.CmdId.GetCountryListRespCmdId.getNumber(), SGLoginRpc.GetCountryListResp.parser());
        parserStore.put(SGCmd.CmdId.ValidatePasscodeWithSignOutStatusReqCmdId.getNumber(), SGLoginRpc.ValidatePasscodeWithSignOutStatusReq.parser());
        parserStore.put(SGCmd.CmdId.ValidatePasscodeWithSignOutStatusRespCmdId.getNumber(), SGLoginRpc.ValidatePasscodeWithSignOutStatusResp.parser());
        parserStore.put(SGCmd.CmdId.OverwritePasswdByTokenWithSignOutStatusReqCmdId.getNumber(), SGLoginRpc.OverwritePasswdByTokenWithSignOutStatusReq.parser());
        parserStore.put(SGCmd.CmdId.OverwritePasswdByTokenWithSignOutStatusRespCmdId.getNumber(), SGLoginRpc.OverwritePasswdByTokenWithSignOutStatusResp.parser());
        parserStore.put(SGCmd.CmdId.SendCodeWithSignOutStatusReqCmdId.getNumber(), SGLoginRpc.SendCodeWithSignOutStatusReq.parser());
        parserStore.put(SGCmd.CmdId.SendCodeWithSignOutStatusRespCmdId.getNumber(), SGLoginRpc.SendCodeWithSignOutStatusResp.parser());
        parserStore.put(SGCmd.CmdId.AuthSignIn2ReqCmdId.getNumber(), SGLoginRpc.AuthSignIn2Req.parser());
        parserStore.put(SGCmd.CmdId.AuthSignIn2RespCmdId.getNumber(), SGLoginRpc.AuthSignIn2Resp.parser());
        parserStore.put(SGCmd.CmdId.LoginBySmsCode2ReqCmdId.getNumber(), SGLoginRpc.LoginBySmsCode2Req.parser());
        parserStore.put(SGCmd.CmdId.LoginBySmsCode2RespCmdId.getNumber(), SGLoginRpc.LoginBySmsCode2Resp.parser());
        parserStore.put(SGCmd.CmdId.SendAppLogWithSignOutStatusReqCmdId.getNumber(), SGLoginRpc.SendAppLogWithSignOutStatusReq.parser());
        parserStore.put(SGCmd.CmdId.SendAppLogWithSignOutStatusRespCmdId.getNumber(), SGLoginRpc.SendAppLogWithSignOutStatusResp.parser());
        parserStore.put(SGCmd.CmdId.ValidateMobileWithForgetPasswordReqCmdId.getNumber(), SGLoginRpc.ValidateMobileWithForgetPasswordReq.parser());
        parserStore.put(SGCmd.CmdId.ValidateMobileWithForgetPasswordRespCmdId.getNumber(), SGLoginRpc.ValidateMobileWithForgetPasswordResp.parser());
        parserStore.put(SGCmd.CmdId.GetVerificationCodeToRecoverPasswordReqCmdId.getNumber(), SGLoginRpc.GetVerificationCodeToRecoverPasswordReq.parser());
        parserStore.put(SGCmd.CmdId.GetVerificationCodeToRecoverPasswordRespCmdId.getNumber(), SGLoginRpc.GetVerificationCodeToRecoverPasswordResp.parser());
        parserStore.put(SGCmd.CmdId.GetRecoverPasswordVerificationInfoReqCmdId.getNumber(), SGLoginRpc.GetRecoverPasswordVerificationInfoReq.parser());
        parserStore.put(SGCmd.CmdId.GetRecoverPasswordVerificationInfoRespCmdId.getNumber(), SGLoginRpc.GetRecoverPasswordVerificationInfoResp.parser());
        parserStore.put(SGCmd.CmdId.RecoverPasswordReqCmdId.getNumber(), SGLoginRpc.RecoverPasswordReq.parser());
        parserStore.put(SGCmd.CmdId.RecoverPasswordRespCmdId.getNumber(), SGLoginRpc.RecoverPasswordResp.parser());
        // The user-account and settings messages from SGUserRpc follow, one Req/Resp pair per
        // operation, with a few response-only ids mixed in.
        parserStore.put(SGCmd.CmdId.SetPayPswReqCmdId.getNumber(), SGUserRpc.SetPayPswReq.parser());
        parserStore.put(SGCmd.CmdId.SetPayPswRespCmdId.getNumber(), SGUserRpc.SetPayPswResp.parser());
        parserStore.put(SGCmd.CmdId.VerifyPayPswReqCmdId.getNumber(), SGUserRpc.VerifyPayPswReq.parser());
        parserStore.put(SGCmd.CmdId.VerifyPayPswRespCmdId.getNumber(), SGUserRpc.VerifyPayPswResp.parser());
        // Only a response id is registered for the frozen-to-login message, so it can be decoded,
        // but its number has no entry in cmdIdStore.
        parserStore.put(SGCmd.CmdId.UserFrozenToLoginRespCmdId.getNumber(), SGUserRpc.UserFrozenToLoginResp.parser());
        parserStore.put(SGCmd.CmdId.AuthLogOutReqCmdId.getNumber(), SGUserRpc.AuthLogOutReq.parser());
        parserStore.put(SGCmd.CmdId.AuthLogOutRespCmdId.getNumber(), SGUserRpc.AuthLogOutResp.parser());
        parserStore.put(SGCmd.CmdId.UpdateUserNickNameReqCmdId.getNumber(), SGUserRpc.UpdateUserNickNameReq.parser());
        parserStore.put(SGCmd.CmdId.UpdateUserNickNameRespCmdId.getNumber(), SGUserRpc.UpdateUserNickNameResp.parser());
        parserStore.put(SGCmd.CmdId.UpdateUserAvatarReqCmdId.getNumber(), SGUserRpc.UpdateUserAvatarReq.parser());
        parserStore.put(SGCmd.CmdId.UpdateUserAvatarRespCmdId.getNumber(), SGUserRpc.UpdateUserAvatarResp.parser());
        parserStore.put(SGCmd.CmdId.GetUserProfilesByUidsReqCmdId.getNumber(), SGUserRpc.GetUserProfilesByUidsReq.parser());
        parserStore.put(SGCmd.CmdId.GetUserProfilesByUidsRespCmdId.getNumber(), SGUserRpc.GetUserProfilesByUidsResp.parser());
        parserStore.put(SGCmd.CmdId.UpdateUserEmailReqCmdId.getNumber(), SGUserRpc.UpdateUserEmailReq.parser());
        parserStore.put(SGCmd.CmdId.UpdateUserEmailRespCmdId.getNumber(), SGUserRpc.UpdateUserEmailResp.parser());
        parserStore.put(SGCmd.CmdId.UpdateUserGenderReqCmdId.getNumber(), SGUserRpc.UpdateUserGenderReq.parser());
        parserStore.put(SGCmd.CmdId.UpdateUserGenderRespCmdId.getNumber(), SGUserRpc.UpdateUserGenderResp.parser());
        parserStore.put(SGCmd.CmdId.UpdateApnsTokenReqCmdId.getNumber(), SGUserRpc.UpdateApnsTokenReq.parser());
        parserStore.put(SGCmd.CmdId.UpdateApnsTokenRespCmdId.getNumber(), SGUserRpc.UpdateApnsTokenResp.parser());
        parserStore.put(SGCmd.CmdId.UpdateUserPasswordReqCmdId.getNumber(), SGUserRpc.UpdateUserPasswordReq.parser());
        parserStore.put(SGCmd.CmdId.UpdateUserPasswordRespCmdId.getNumber(), SGUserRpc.UpdateUserPasswordResp.parser());
        parserStore.put(SGCmd.CmdId.GetFindMeByPhoneNumberConfigReqCmdId.getNumber(), SGUserRpc.GetFindMeByPhoneNumberConfigReq.parser());
        parserStore.put(SGCmd.CmdId.GetFindMeByPhoneNumberConfigRespCmdId.getNumber(), SGUserRpc.GetFindMeByPhoneNumberConfigResp.parser());
        parserStore.put(SGCmd.CmdId.UpdateFindMeByPhoneNumberConfigReqCmdId.getNumber(), SGUserRpc.UpdateFindMeByPhoneNumberConfigReq.parser());
        parserStore.put(SGCmd.CmdId.UpdateFindMeByPhoneNumberConfigRespCmdId.getNumber(), SGUserRpc.UpdateFindMeByPhoneNumberConfigResp.parser());
        parserStore.put(SGCmd.CmdId.GetAlertConfigReqCmdId.getNumber(), SGUserRpc.GetAlertConfigReq.parser());
        parserStore.put(SGCmd.CmdId.GetAlertConfigRespCmdId.getNumber(), SGUserRpc.GetAlertConfigResp.parser());
        parserStore.put(SGCmd.CmdId.UpdateGlobalMuteConfigReqCmdId.getNumber(), SGUserRpc.UpdateGlobalMuteConfigReq.parser());
        parserStore.put(SGCmd.CmdId.UpdateGlobalMuteConfigRespCmdId.getNumber(), SGUserRpc.UpdateGlobalMuteConfigResp.parser());
        parserStore.put(SGCmd.CmdId.UpdateSoundAlertConfigReqCmdId.getNumber(), SGUserRpc.UpdateSoundAlertConfigReq.parser());
        parserStore.put(SGCmd.CmdId.UpdateSoundAlertConfigRespCmdId.getNumber(), SGUserRpc.UpdateSoundAlertConfigResp.parser());
        parserStore.put(SGCmd.CmdId.UpdateVibrationAlertConfigReqCmdId.getNumber(), SGUserRpc.UpdateVibrationAlertConfigReq.parser());
        parserStore.put(SGCmd.CmdId.UpdateVibrationAlertConfigRespCmdId.getNumber(), SGUserRpc.UpdateVibrationAlertConfigResp.parser());
        parserStore.put(SGCmd.CmdId.SendCodeWithSignInStatusReqCmdId.getNumber(), SGUserRpc.SendCodeWithSignInStatusReq.parser());
        parserStore.put(SGCmd.CmdId.SendCodeWithSignInStatusRespCmdId.getNumber(), SGUserRpc.SendCodeWithSignInStatusResp.parser());
        parserStore.put(SGCmd.CmdId.ValidatePasscodeWithSignInStatusReqCmdId.getNumber(), SGUserRpc.ValidatePasscodeWithSignInStatusReq.parser());
        parserStore.put(SGCmd.CmdId.ValidatePasscodeWithSignInStatusRespCmdId.getNumber(), SGUserRpc.ValidatePasscodeWithSignInStatusResp.parser());
        parserStore.put(SGCmd.CmdId.OverwritePasswdByPasscodeWithSignInStatusReqCmdId.getNumber(), SGUserRpc.OverwritePasswdByPasscodeWithSignInStatusReq.parser());
        parserStore.put(SGCmd.CmdId.OverwritePasswdByPasscodeWithSignInStatusRespCmdId.getNumber(), SGUserRpc.OverwritePasswdByPasscodeWithSignInStatusResp.parser());
        parserStore.put(SGCmd.CmdId.ResetPasscodeWithSignInStatusReqCmdId.getNumber(), SGUserRpc.ResetPasscodeWithSignInStatusReq.parser());
        parserStore.put(SGCmd.CmdId.ResetPasscodeWithSignInStatusRespCmdId.getNumber(), SGUserRpc.ResetPasscodeWithSignInStatusResp.parser());
        parserStore.put(SGCmd.CmdId.UserHelpGetVerificationCodeReqCmdId.getNumber(), SGUserRpc.UserHelpGetVerificationCodeReq.parser());
        parserStore.put(SGCmd.CmdId.UserHelpGetVerificationCodeRespCmdId.getNumber(), SGUserRpc.UserHelpGetVerificationCodeResp.parser());
        parserStore.put(SGCmd.CmdId.UserHelpGetHelpingUserListReqCmdId.getNumber(), SGUserRpc.UserHelpGetHelpingUserListReq.parser());
        parserStore.put(SGCmd.CmdId.UserHelpGetHelpingUserListRespCmdId.getNumber(), SGUserRpc.UserHelpGetHelpingUserListResp.parser());
        parserStore.put(SGCmd.CmdId.UserHelpRecoverPasswordReqCmdId.getNumber(), SGUserRpc.UserHelpRecoverPasswordReq.parser());
        parserStore.put(SGCmd.CmdId.UserHelpRecoverPasswordRespCmdId.getNumber(), SGUserRpc.UserHelpRecoverPasswordResp.parser());
        parserStore.put(SGCmd.CmdId.SearchUserReqCmdId.getNumber(), SGUserRpc.SearchUserReq.parser());
        parserStore.put(SGCmd.CmdId.SearchUserRespCmdId.getNumber(), SGUserRpc.SearchUserResp.parser());
        parserStore.put(SGCmd.CmdId.IsPasswdSetReqCmdId.getNumber(), SGUserRpc.IsPasswdSetReq.parser());
        parserStore.put(SGCmd.CmdId.IsPasswdSetRespCmdId.getNumber(), SGUserRpc.IsPasswdSetResp.parser());
        parserStore.put(SGCmd.CmdId.UpdateReadReceiptConfigReqCmdId.getNumber(), SGUserRpc.UpdateReadReceiptConfigReq.parser());
        parserStore.put(SGCmd.CmdId.UpdateReadReceiptConfigRespCmdId.getNumber(), SGUserRpc.UpdateReadReceiptConfigResp.parser());
        parserStore.put(SGCmd.CmdId.ScanWebQrcodeReqCmdId.getNumber(), SGUserRpc.ScanWebQrcodeReq.parser());
        parserStore.put(SGCmd.CmdId.ScanWebQrcodeRespCmdId.getNumber(), SGUserRpc.ScanWebQrcodeResp.parser());
        // ScanWebQrcodeToWebResp has an id of its own next to the ScanWebQrcode Req/Resp pair and
        // gets its own parser entry. The ClickOK group right after follows the same pattern with
        // ClickOKToWebResp. These extra ids are response-only.
        parserStore.put(SGCmd.CmdId.ScanWebQrcodeToWebRespCmdId.getNumber(), SGUserRpc.ScanWebQrcodeToWebResp.parser());
        parserStore.put(SGCmd.CmdId.ClickOKReqCmdId.getNumber(), SGUserRpc.ClickOKReq.parser());
        parserStore.put(SGCmd.CmdId.ClickOKRespCmdId.getNumber(), SGUserRpc.ClickOKResp.parser());
        parserStore.put(SGCmd.CmdId.ClickOKToWebRespCmdId.getNumber(), SGUserRpc.ClickOKToWebResp.parser());
        parserStore.put(SGCmd.CmdId.AppForceWebLogoutReqCmdId.getNumber(), SGUserRpc.AppForceWebLogoutReq.parser());
        parserStore.put(SGCmd.CmdId.AppForceWebLogoutRespCmdId.getNumber(), SGUserRpc.AppForceWebLogoutResp.parser());
        parserStore.put(SGCmd.CmdId.GetWebLoginStatusReqCmdId.getNumber(), SGUserRpc.GetWebLoginStatusReq.parser());
        parserStore.put(SGCmd.CmdId.GetWebLoginStatusRespCmdId.getNumber(), SGUserRpc.GetWebLoginStatusResp.parser());
        parserStore.put(SGCmd.CmdId.GetReadReceiptConfigReqCmdId.getNumber(), SGUserRpc.GetReadReceiptConfigReq.parser());
        parserStore.put(SGCmd.CmdId.GetReadReceiptConfigRespCmdId.getNumber(), SGUserRpc.GetReadReceiptConfigResp.parser());
        parserStore.put(SGCmd.CmdId.UpdateAudioCallMuteConfigReqCmdId.getNumber(), SGUserRpc.UpdateAudioCallMuteConfigReq.parser());
        parserStore.put(SGCmd.CmdId.UpdateAudioCallMuteConfigRespCmdId.getNumber(), SGUserRpc.UpdateAudioCallMuteConfigResp.parser());
        parserStore.put(SGCmd.CmdId.UpdateOnlineStatusConfigReqCmdId.getNumber(), SGUserRpc.UpdateOnlineStatusConfigReq.parser());
        parserStore.put(SGCmd.CmdId.UpdateOnlineStatusConfigRespCmdId.getNumber(), SGUserRpc.UpdateOnlineStatusConfigResp.parser());
        parserStore.put(SGCmd.CmdId.UpdatePreviewFlagConfigReqCmdId.getNumber(), SGUserRpc.UpdatePreviewFlagConfigReq.parser());
        parserStore.put(SGCmd.CmdId.UpdatePreviewFlagConfigRespCmdId.getNumber(), SGUserRpc.UpdatePreviewFlagConfigResp.parser());
        parserStore.put(SGCmd.CmdId.GetUserOnlineTimeReqCmdId.getNumber(), SGUserRpc.GetUserOnlineTimeReq.parser());
        parserStore.put(SGCmd.CmdId.GetUserOnlineTimeRespCmdId.getNumber(), SGUserRpc.GetUserOnlineTimeResp.parser());
        parserStore.put(SGCmd.CmdId.GetPrivacyAndSecurityPageConfigReqCmdId.getNumber(), SGUserRpc.GetPrivacyAndSecurityPageConfigReq.parser());
        parserStore.put(SGCmd.CmdId.GetPrivacyAndSecurityPageConfigRespCmdId.getNumber(), SGUserRpc.GetPrivacyAndSecurityPageConfigResp.parser());
        parserStore.put(SGCmd.CmdId.HelpFriendRecoverPasswordReqCmdId.getNumber(), SGUserRpc.HelpFriendRecoverPasswordReq.parser());
        parserStore.put(SGCmd.CmdId.HelpFriendRecoverPasswordRespCmdId.getNumber(), SGUserRpc.HelpFriendRecoverPasswordResp.parser());
        parserStore.put(SGCmd.CmdId.GetLostPasswordFriendListReqCmdId.getNumber(), SGUserRpc.GetLostPasswordFriendListReq.parser());
        parserStore.put(SGCmd.CmdId.GetLostPasswordFriendListRespCmdId.getNumber(), SGUserRpc.GetLostPasswordFriendListResp.parser());
        parserStore.put(SGCmd.CmdId.IsRegisteredByPhoneNumReqCmdId.getNumber(), SGUserRpc.IsRegisteredByPhoneNumReq.parser());
        parserStore.put(SGCmd.CmdId.IsRegisteredByPhoneNumRespCmdId.getNumber(), SGUserRpc.IsRegisteredByPhoneNumResp.parser());
        parserStore.put(SGCmd.CmdId.UpdateUserPhoneNumReqCmdId.getNumber(), SGUserRpc.UpdateUserPhoneNumReq.parser());
        parserStore.put(SGCmd.CmdId.UpdateUserPhoneNumRespCmdId.getNumber(), SGUserRpc.UpdateUserPhoneNumResp.parser());
        parserStore.put(SGCmd.CmdId.ReplenishUserInfoReqCmdId.getNumber(), SGUserRpc.ReplenishUserInfoReq.parser());
        parserStore.put(SGCmd.CmdId.ReplenishUserInfoRespCmdId.getNumber(), SGUserRpc.ReplenishUserInfoResp.parser());
        parserStore.put(SGCmd.CmdId.UpdateForceLogoutDeleteAllLocalMessagesConfigReqCmdId.getNumber(), SGUserRpc.UpdateForceLogoutDeleteAllLocalMessagesConfigReq.parser());
        parserStore.put(SGCmd.CmdId.UpdateForceLogoutDeleteAllLocalMessagesConfigRespCmdId.getNumber(), SGUserRpc.UpdateForceLogoutDeleteAllLocalMessagesConfigResp.parser());
        parserStore.put(SGCmd.CmdId.UpdateRestrictionLoginByPasscodeConfigReqCmdId.getNumber(), SGUserRpc.UpdateRestrictionLoginByPasscodeConfigReq.parser());
        parserStore.put(SGCmd.CmdId.UpdateRestrictionLoginByPasscodeConfigRespCmdId.getNumber(), SGUserRpc.UpdateRestrictionLoginByPasscodeConfigResp.parser());
        parserStore.put(SGCmd.CmdId.UpdateAddMeByGroupFlagReqCmdId.getNumber(), SGUserRpc.UpdateAddMeByGroupFlagReq.parser());
        parserStore.put(SGCmd.CmdId.UpdateAddMeByGroupFlagRespCmdId.getNumber(), SGUserRpc.UpdateAddMeByGroupFlagResp.parser());
        parserStore.put(SGCmd.CmdId.UpdateAddMeByQrcodeFlagReqCmdId.getNumber(), SGUserRpc.UpdateAddMeByQrcodeFlagReq.parser());
        parserStore.put(SGCmd.CmdId.UpdateAddMeByQrcodeFlagRespCmdId.getNumber(), SGUserRpc.UpdateAddMeByQrcodeFlagResp.parser());
        parserStore.put(SGCmd.CmdId.UpdateAddMeByContactCardFlagReqCmdId.getNumber(), SGUserRpc.UpdateAddMeByContactCardFlagReq.parser());
        parserStore.put(SGCmd.CmdId.UpdateAddMeByContactCardFlagRespCmdId.getNumber(), SGUserRpc.UpdateAddMeByContactCardFlagResp.parser());
        parserStore.put(SGCmd.CmdId.SendUserFeedbackReqCmdId.getNumber(), SGUserRpc.SendUserFeedbackReq.parser());
        parserStore.put(SGCmd.CmdId.SendUserFeedbackRespCmdId.getNumber(), SGUserRpc.SendUserFeedbackResp.parser());
        parserStore.put(SGCmd.CmdId.AddUserConfigReqCmdId.getNumber(), SGUserRpc.AddUserConfigReq.parser());
        parserStore.put(SGCmd.CmdId.AddUserConfigRespCmdId.getNumber(), SGUserRpc.AddUserConfigResp.parser());
        parserStore.put(SGCmd.CmdId.GetUserConfigReqCmdId.getNumber(), SGUserRpc.GetUserConfigReq.parser());
        parserStore.put(SGCmd.CmdId.GetUserConfigRespCmdId.getNumber(), SGUserRpc.GetUserConfigResp.parser());
        // The gateway IP list pair is registered like any other feature. Decoding it therefore
        // needs an SGClassStore instance, just like every other message.
        parserStore.put(SGCmd.CmdId.GetGatewayIpListReqCmdId.getNumber(), SGUserRpc.GetGatewayIpListReq.parser());
        parserStore.put(SGCmd.CmdId.GetGatewayIpListRespCmdId.getNumber(), SGUserRpc.GetGatewayIpListResp.parser());
        // Contact management messages come from SGContactRpc, registered as request/response pairs
        // with no response-only ids in this block.
        parserStore.put(SGCmd.CmdId.ScanUserQrcodeReqCmdId.getNumber(), SGContactRpc.ScanUserQrcodeReq.parser());
        parserStore.put(SGCmd.CmdId.ScanUserQrcodeRespCmdId.getNumber(), SGContactRpc.ScanUserQrcodeResp.parser());
        parserStore.put(SGCmd.CmdId.DelContactsReqCmdId.getNumber(), SGContactRpc.DelContactsReq.parser());
        parserStore.put(SGCmd.CmdId.DelContactsRespCmdId.getNumber(), SGContactRpc.DelContactsResp.parser());
        parserStore.put(SGCmd.CmdId.BlockContactsReqCmdId.getNumber(), SGContactRpc.BlockContactsReq.parser());
        parserStore.put(SGCmd.CmdId.BlockContactsRespCmdId.getNumber(), SGContactRpc.BlockContactsResp.parser());
        parserStore.put(SGCmd.CmdId.GetBlocksReqCmdId.getNumber(), SGContactRpc.GetBlocksReq.parser());
        parserStore.put(SGCmd.CmdId.GetBlocksRespCmdId.getNumber(), SGContactRpc.GetBlocksResp.parser());
        parserStore.put(SGCmd.CmdId.AddFriendReqCmdId.getNumber(), SGContactRpc.AddFriendReq.parser());
        parserStore.put(SGCmd.CmdId.AddFriendRespCmdId.getNumber(), SGContactRpc.AddFriendResp.parser());
        parserStore.put(SGCmd.CmdId.UpdateContactAliasReqCmdId.getNumber(), SGContactRpc.UpdateContactAliasReq.parser());
        parserStore.put(SGCmd.CmdId.UpdateContactAliasRespCmdId.getNumber(), SGContactRpc.UpdateContactAliasResp.parser());
        parserStore.put(SGCmd.CmdId.SaveGroupChatToContactReqCmdId.getNumber(), SGContactRpc.SaveGroupChatToContactReq.parser());
        parserStore.put(SGCmd.CmdId.SaveGroupChatToContactRespCmdId.getNumber(), SGContactRpc.SaveGroupChatToContactResp.parser());
        parserStore.put(SGCmd.CmdId.DeleteGroupContactReqCmdId.getNumber(), SGContactRpc.DeleteGroupContactReq.parser());
        parserStore.put(SGCmd.CmdId.DeleteGroupContactRespCmdId.getNumber(), SGContactRpc.DeleteGroupContactResp.parser());
        parserStore.put(SGCmd.CmdId.GetGroupContactListReqCmdId.getNumber(), SGContactRpc.GetGroupContactListReq.parser());
        parserStore.put(SGCmd.CmdId.GetGroupContactListRespCmdId.getNumber(), SGContactRpc.GetGroupContactListResp.parser());
        parserStore.put(SGCmd.CmdId.GetSydetixContactsReqCmdId.getNumber(), SGContactRpc.GetSydetixContactsReq.parser());
        parserStore.put(SGCmd.CmdId.GetSydetixContactsRespCmdId.getNumber(), SGContactRpc.GetSydetixContactsResp.parser());
        parserStore.put(SGCmd.CmdId.ImportContactsReqCmdId.getNumber(), SGContactRpc.ImportContactsReq.parser());
        parserStore.put(SGCmd.CmdId.ImportContactsRespCmdId.getNumber(), SGContactRpc.ImportContactsResp.parser());
        // Private chat messages come from SGPrivateChatRpc. The new-message notification,
        // new-message push, and start and end typing push ids are registered as responses only,
        // with no request counterparts.
        parserStore.put(SGCmd.CmdId.NewMessageNotificationRespCmdId.getNumber(), SGPrivateChatRpc.NewMessageNotificationResp.parser());
        parserStore.put(SGCmd.CmdId.NewMessagePushRespCmdId.getNumber(), SGPrivateChatRpc.NewMessagePushResp.parser());
        parserStore.put(SGCmd.CmdId.StartTypingPrivateChatMessagePushRespCmdId.getNumber(), SGPrivateChatRpc.StartTypingPrivateChatMessagePushResp.parser());
        parserStore.put(SGCmd.CmdId.EndTypingPrivateChatMessagePushRespCmdId.getNumber(), SGPrivateChatRpc.EndTypingPrivateChatMessagePushResp.parser());
        parserStore.put(SGCmd.CmdId.SendPrivateChatMessageReqCmdId.getNumber(), SGPrivateChatRpc.SendPrivateChatMessageReq.parser());
        parserStore.put(SGCmd.CmdId.SendPrivateChatMessageRespCmdId.getNumber(), SGPrivateChatRpc.SendPrivateChatMessageResp.parser());
        parserStore.put(SGCmd.CmdId.ReplyPrivateChatMessageReqCmdId.getNumber(), SGPrivateChatRpc.ReplyPrivateChatMessageReq.parser());
        parserStore.put(SGCmd.CmdId.ReplyPrivateChatMessageRespCmdId.getNumber(), SGPrivateChatRpc.ReplyPrivateChatMessageResp.parser());
        parserStore.put(SGCmd.CmdId.ForwardMessageToPrivateChatReqCmdId.getNumber(), SGPrivateChatRpc.ForwardMessageToPrivateChatReq.parser());
        parserStore.put(SGCmd.CmdId.ForwardMessageToPrivateChatRespCmdId.getNumber(), SGPrivateChatRpc.ForwardMessageToPrivateChatResp.parser());
        parserStore.put(SGCmd.CmdId.DeletePrivateChatDialogReqCmdId.getNumber(), SGPrivateChatRpc.DeletePrivateChatDialogReq.parser());
        parserStore.put(SGCmd.CmdId.DeletePrivateChatDialogRespCmdId.getNumber(), SGPrivateChatRpc.DeletePrivateChatDialogResp.parser());
        parserStore.put(SGCmd.CmdId.CreatePrivateChatDialogReqCmdId.getNumber(), SGPrivateChatRpc.CreatePrivateChatDialogReq.parser());
        parserStore.put(SGCmd.CmdId.CreatePrivateChatDialogRespCmdId.getNumber(), SGPrivateChatRpc.CreatePrivateChatDialogResp.parser());
        parserStore.put(SGCmd.CmdId.GetPrivateChatDialogDetailReqCmdId.getNumber(), SGPrivateChatRpc.GetPrivateChatDialogDetailReq.parser());
        parserStore.put(SGCmd.CmdId.GetPrivateChatDialogDetailRespCmdId.getNumber(), SGPrivateChatRpc.GetPrivateChatDialogDetailResp.parser());
        parserStore.put(SGCmd.CmdId.GetPrivateChatHistoryMessageReqCmdId.getNumber(), SGPrivateChatRpc.GetPrivateChatHistoryMessageReq.parser());
        parserStore.put(SGCmd.CmdId.GetPrivateChatHistoryMessageRespCmdId.getNumber(), SGPrivateChatRpc.GetPrivateChatHistoryMessageResp.parser());
        parserStore.put(SGCmd.CmdId.GetDialogListReqCmdId.getNumber(), SGPrivateChatRpc.GetDialogListReq.parser());
        parserStore.put(SGCmd.CmdId.GetDialogListRespCmdId.getNumber(), SGPrivateChatRpc.GetDialogListResp.parser());
        parserStore.put(SGCmd.CmdId.GetNewMessageReqCmdId.getNumber(), SGPrivateChatRpc.GetNewMessageReq.parser());
        parserStore.put(SGCmd.CmdId.GetNewMessageRespCmdId.getNumber(), SGPrivateChatRpc.GetNewMessageResp.parser());
        parserStore.put(SGCmd.CmdId.UpdatePrivateChatDialogStickyConfigReqCmdId.getNumber(), SGPrivateChatRpc.UpdatePrivateChatDialogStickyConfigReq.parser());
        parserStore.put(SGCmd.CmdId.UpdatePrivateChatDialogStickyConfigRespCmdId.getNumber(), SGPrivateChatRpc.UpdatePrivateChatDialogStickyConfigResp.parser());
        parserStore.put(SGCmd.CmdId.UpdatePrivateChatDialogMuteConfigReqCmdId.getNumber(), SGPrivateChatRpc.UpdatePrivateChatDialogMuteConfigReq.parser());
        parserStore.put(SGCmd.CmdId.UpdatePrivateChatDialogMuteConfigRespCmdId.getNumber(), SGPrivateChatRpc.UpdatePrivateChatDialogMuteConfigResp.parser());
        parserStore.put(SGCmd.CmdId.UpdatePrivateChatDialogBlockConfigReqCmdId.getNumber(), SGPrivateChatRpc.UpdatePrivateChatDialogBlockConfigReq.parser());
        parserStore.put(SGCmd.CmdId.UpdatePrivateChatDialogBlockConfigRespCmdId.getNumber(), SGPrivateChatRpc.UpdatePrivateChatDialogBlockConfigResp.parser());
        parserStore.put(SGCmd.CmdId.DeletePrivateChatMessageReqCmdId.getNumber(), SGPrivateChatRpc.DeletePrivateChatMessageReq.parser());
        parserStore.put(SGCmd.CmdId.DeletePrivateChatMessageRespCmdId.getNumber(), SGPrivateChatRpc.DeletePrivateChatMessageResp.parser());
        parserStore.put(SGCmd.CmdId.DeletePrivateChatHistoryReqCmdId.getNumber(), SGPrivateChatRpc.DeletePrivateChatHistoryReq.parser());
        parserStore.put(SGCmd.CmdId.DeletePrivateChatHistoryRespCmdId.getNumber(), SGPrivateChatRpc.DeletePrivateChatHistoryResp.parser());
        parserStore.put(SGCmd.CmdId.GetBriefDialogListReqCmdId.getNumber(), SGPrivateChatRpc.GetBriefDialogListReq.parser());
        parserStore.put(SGCmd.CmdId.GetBriefDialogListRespCmdId.getNumber(), SGPrivateChatRpc.GetBriefDialogListResp.parser());
        parserStore.put(SGCmd.CmdId.EnterPrivateChatReqCmdId.getNumber(), SGPrivateChatRpc.EnterPrivateChatReq.parser());
        parserStore.put(SGCmd.CmdId.EnterPrivateChatRespCmdId.getNumber(), SGPrivateChatRpc.EnterPrivateChatResp.parser());
        parserStore.put(SGCmd.CmdId.LeavePrivateChatReqCmdId.getNumber(), SGPrivateChatRpc.LeavePrivateChatReq.parser());
        parserStore.put(SGCmd.CmdId.LeavePrivateChatRespCmdId.getNumber(), SGPrivateChatRpc.LeavePrivateChatResp.parser());
        parserStore.put(SGCmd.CmdId.TakePrivateChatScreenshotReqCmdId.getNumber(), SGPrivateChatRpc.TakePrivateChatScreenshotReq.parser());
        parserStore.put(SGCmd.CmdId.TakePrivateChatScreenshotRespCmdId.getNumber(), SGPrivateChatRpc.TakePrivateChatScreenshotResp.parser());
        parserStore.put(SGCmd.CmdId.UpdatePrivateChatDialogBurnAfterReadingConfigReqCmdId.getNumber(), SGPrivateChatRpc.UpdatePrivateChatDialogBurnAfterReadingConfigReq.parser());
        parserStore.put(SGCmd.CmdId.UpdatePrivateChatDialogBurnAfterReadingConfigRespCmdId.getNumber(), SGPrivateChatRpc.UpdatePrivateChatDialogBurnAfterReadingConfigResp.parser());
        // Each private-chat request has its response registered directly after it, so both numbers
        // decode through the same table.
        parserStore.put(SGCmd.CmdId.GetDialogKeyReqCmdId.getNumber(), SGPrivateChatRpc.GetDialogKeyReq.parser());
        parserStore.put(SGCmd.CmdId.GetDialogKeyRespCmdId.getNumber(), SGPrivateChatRpc.GetDialogKeyResp.parser());
        // Each of the six private audio call actions (start, answer, reject, cancel, end,
        // time-out) registers its own Req and Resp id. A missing half would leave that direction
        // undecodable.
        parserStore.put(SGCmd.CmdId.StartPrivateAudioCallReqCmdId.getNumber(), SGPrivateChatRpc.StartPrivateAudioCallReq.parser());
        parserStore.put(SGCmd.CmdId.StartPrivateAudioCallRespCmdId.getNumber(), SGPrivateChatRpc.StartPrivateAudioCallResp.parser());
        parserStore.put(SGCmd.CmdId.AnswerPrivateAudioCallReqCmdId.getNumber(), SGPrivateChatRpc.AnswerPrivateAudioCallReq.parser());
        parserStore.put(SGCmd.CmdId.AnswerPrivateAudioCallRespCmdId.getNumber(), SGPrivateChatRpc.AnswerPrivateAudioCallResp.parser());
        parserStore.put(SGCmd.CmdId.RejectPrivateAudioCallReqCmdId.getNumber(), SGPrivateChatRpc.RejectPrivateAudioCallReq.parser());
        parserStore.put(SGCmd.CmdId.RejectPrivateAudioCallRespCmdId.getNumber(), SGPrivateChatRpc.RejectPrivateAudioCallResp.parser());
        parserStore.put(SGCmd.CmdId.CancelPrivateAudioCallReqCmdId.getNumber(), SGPrivateChatRpc.CancelPrivateAudioCallReq.parser());
        parserStore.put(SGCmd.CmdId.CancelPrivateAudioCallRespCmdId.getNumber(), SGPrivateChatRpc.CancelPrivateAudioCallResp.parser());
        parserStore.put(SGCmd.CmdId.EndPrivateAudioCallReqCmdId.getNumber(), SGPrivateChatRpc.EndPrivateAudioCallReq.parser());
        parserStore.put(SGCmd.CmdId.EndPrivateAudioCallRespCmdId.getNumber(), SGPrivateChatRpc.EndPrivateAudioCallResp.parser());
        parserStore.put(SGCmd.CmdId.TimeOutPrivateAudioCallReqCmdId.getNumber(), SGPrivateChatRpc.TimeOutPrivateAudioCallReq.parser());
        parserStore.put(SGCmd.CmdId.TimeOutPrivateAudioCallRespCmdId.getNumber(), SGPrivateChatRpc.TimeOutPrivateAudioCallResp.parser());
        parserStore.put(SGCmd.CmdId.UpdatePrivateChatDialogTakeScreenshotConfigReqCmdId.getNumber(), SGPrivateChatRpc.UpdatePrivateChatDialogTakeScreenshotConfigReq.parser());
        parserStore.put(SGCmd.CmdId.UpdatePrivateChatDialogTakeScreenshotConfigRespCmdId.getNumber(), SGPrivateChatRpc.UpdatePrivateChatDialogTakeScreenshotConfigResp.parser());
        parserStore.put(SGCmd.CmdId.StartTypingPrivateChatReqCmdId.getNumber(), SGPrivateChatRpc.StartTypingPrivateChatReq.parser());
        parserStore.put(SGCmd.CmdId.StartTypingPrivateChatRespCmdId.getNumber(), SGPrivateChatRpc.StartTypingPrivateChatResp.parser());
        parserStore.put(SGCmd.CmdId.EndTypingPrivateChatReqCmdId.getNumber(), SGPrivateChatRpc.EndTypingPrivateChatReq.parser());
        parserStore.put(SGCmd.CmdId.EndTypingPrivateChatRespCmdId.getNumber(), SGPrivateChatRpc.EndTypingPrivateChatResp.parser());
        parserStore.put(SGCmd.CmdId.SendPrivateChatArrivalAckReqCmdId.getNumber(), SGPrivateChatRpc.SendPrivateChatArrivalAckReq.parser());
        parserStore.put(SGCmd.CmdId.SendPrivateChatArrivalAckRespCmdId.getNumber(), SGPrivateChatRpc.SendPrivateChatArrivalAckResp.parser());
        parserStore.put(SGCmd.CmdId.RecallPrivateChatMessageReqCmdId.getNumber(), SGPrivateChatRpc.RecallPrivateChatMessageReq.parser());
        parserStore.put(SGCmd.CmdId.RecallPrivateChatMessageRespCmdId.getNumber(), SGPrivateChatRpc.RecallPrivateChatMessageResp.parser());
        parserStore.put(SGCmd.CmdId.SendPrivateChatReadAckReqCmdId.getNumber(), SGPrivateChatRpc.SendPrivateChatReadAckReq.parser());
        parserStore.put(SGCmd.CmdId.SendPrivateChatReadAckRespCmdId.getNumber(), SGPrivateChatRpc.SendPrivateChatReadAckResp.parser());
        parserStore.put(SGCmd.CmdId.GetNewMessageFromWebReqCmdId.getNumber(), SGPrivateChatRpc.GetNewMessageFromWebReq.parser());
        parserStore.put(SGCmd.CmdId.GetNewMessageFromWebRespCmdId.getNumber(), SGPrivateChatRpc.GetNewMessageFromWebResp.parser());
        // Group chat messages come from SGGroupChatRpc. The two typing push ids at the start are
        // registered as responses only, matching the private-chat push entries above.
        parserStore.put(SGCmd.CmdId.StartTypingGroupChatMessagePushRespCmdId.getNumber(), SGGroupChatRpc.StartTypingGroupChatMessagePushResp.parser());
        parserStore.put(SGCmd.CmdId.EndTypingGroupChatMessagePushRespCmdId.getNumber(), SGGroupChatRpc.EndTypingGroupChatMessagePushResp.parser());
        parserStore.put(SGCmd.CmdId.CreateGroupChatDialogReqCmdId.getNumber(), SGGroupChatRpc.CreateGroupChatDialogReq.parser());
        parserStore.put(SGCmd.CmdId.CreateGroupChatDialogRespCmdId.getNumber(), SGGroupChatRpc.CreateGroupChatDialogResp.parser());
        // DeleteGroupChatUserResp is put here ahead of its request, and the same response entry is
        // put again next to the request further down. The later put overwrites this one with the
        // same parser.
        parserStore.put(SGCmd.CmdId.DeleteGroupChatUserRespCmdId.getNumber(), SGGroupChatRpc.DeleteGroupChatUserResp.parser());
        parserStore.put(SGCmd.CmdId.AddGroupChatUserNewReqCmdId.getNumber(), SGGroupChatRpc.AddGroupChatUserNewReq.parser());
        parserStore.put(SGCmd.CmdId.AddGroupChatUserNewRespCmdId.getNumber(), SGGroupChatRpc.AddGroupChatUserNewResp.parser());
        parserStore.put(SGCmd.CmdId.EditGroupTitleReqCmdId.getNumber(), SGGroupChatRpc.EditGroupTitleReq.parser());
        parserStore.put(SGCmd.CmdId.EditGroupTitleRespCmdId.getNumber(), SGGroupChatRpc.EditGroupTitleResp.parser());
        parserStore.put(SGCmd.CmdId.EditGroupNoticeReqCmdId.getNumber(), SGGroupChatRpc.EditGroupNoticeReq.parser());
        parserStore.put(SGCmd.CmdId.EditGroupNoticeRespCmdId.getNumber(), SGGroupChatRpc.EditGroupNoticeResp.parser());
        parserStore.put(SGCmd.CmdId.AddGroupChatAdminReqCmdId.getNumber(), SGGroupChatRpc.AddGroupChatAdminReq.parser());
        parserStore.put(SGCmd.CmdId.AddGroupChatAdminRespCmdId.getNumber(), SGGroupChatRpc.AddGroupChatAdminResp.parser());
        parserStore.put(SGCmd.CmdId.DeleteGroupChatAdminReqCmdId.getNumber(), SGGroupChatRpc.DeleteGroupChatAdminReq.parser());
        parserStore.put(SGCmd.CmdId.DeleteGroupChatAdminRespCmdId.getNumber(), SGGroupChatRpc.DeleteGroupChatAdminResp.parser());
        parserStore.put(SGCmd.CmdId.EditGroupAliasReqCmdId.getNumber(), SGGroupChatRpc.EditGroupAliasReq.parser());
        parserStore.put(SGCmd.CmdId.EditGroupAliasRespCmdId.getNumber(), SGGroupChatRpc.EditGroupAliasResp.parser());
        parserStore.put(SGCmd.CmdId.DeleteAndLeaveGroupChatDialogReqCmdId.getNumber(), SGGroupChatRpc.DeleteAndLeaveGroupChatDialogReq.parser());
        parserStore.put(SGCmd.CmdId.DeleteAndLeaveGroupChatDialogRespCmdId.getNumber(), SGGroupChatRpc.DeleteAndLeaveGroupChatDialogResp.parser());
        parserStore.put(SGCmd.CmdId.UpdateGroupChatDialogBurnAfterReadingConfigReqCmdId.getNumber(), SGGroupChatRpc.UpdateGroupChatDialogBurnAfterReadingConfigReq.parser());
        parserStore.put(SGCmd.CmdId.UpdateGroupChatDialogBurnAfterReadingConfigRespCmdId.getNumber(), SGGroupChatRpc.UpdateGroupChatDialogBurnAfterReadingConfigResp.parser());
        parserStore.put(SGCmd.CmdId.JoinGroupChatByQrcodeEntryNewReqCmdId.getNumber(), SGGroupChatRpc.JoinGroupChatByQrcodeEntryNewReq.parser());
        parserStore.put(SGCmd.CmdId.JoinGroupChatByQrcodeEntryNewRespCmdId.getNumber(), SGGroupChatRpc.JoinGroupChatByQrcodeEntryNewResp.parser());
        parserStore.put(SGCmd.CmdId.JoinGroupChatByInvitationLinkNewReqCmdId.getNumber(), SGGroupChatRpc.JoinGroupChatByInvitationLinkNewReq.parser());
        parserStore.put(SGCmd.CmdId.JoinGroupChatByInvitationLinkNewRespCmdId.getNumber(), SGGroupChatRpc.JoinGroupChatByInvitationLinkNewResp.parser());
        parserStore.put(SGCmd.CmdId.DeleteGroupChatDialogReqCmdId.getNumber(), SGGroupChatRpc.DeleteGroupChatDialogReq.parser());
        parserStore.put(SGCmd.CmdId.DeleteGroupChatDialogRespCmdId.getNumber(), SGGroupChatRpc.DeleteGroupChatDialogResp.parser());
        parserStore.put(SGCmd.CmdId.UpdateGroupAuthFlagReqCmdId.getNumber(), SGGroupChatRpc.UpdateGroupAuthFlagReq.parser());
        parserStore.put(SGCmd.CmdId.UpdateGroupAuthFlagRespCmdId.getNumber(), SGGroupChatRpc.UpdateGroupAuthFlagResp.parser());
        parserStore.put(SGCmd.CmdId.GetGroupInvitationListReqCmdId.getNumber(), SGGroupChatRpc.GetGroupInvitationListReq.parser());
        parserStore.put(SGCmd.CmdId.GetGroupInvitationListRespCmdId.getNumber(), SGGroupChatRpc.GetGroupInvitationListResp.parser());
        parserStore.put(SGCmd.CmdId.AgreeJoinGroupChatReqCmdId.getNumber(), SGGroupChatRpc.AgreeJoinGroupChatReq.parser());
        parserStore.put(SGCmd.CmdId.AgreeJoinGroupChatRespCmdId.getNumber(), SGGroupChatRpc.AgreeJoinGroupChatResp.parser());
        parserStore.put(SGCmd.CmdId.UpdateGroupChatDialogTakeScreenshotConfigReqCmdId.getNumber(), SGGroupChatRpc.UpdateGroupChatDialogTakeScreenshotConfigReq.parser());
        parserStore.put(SGCmd.CmdId.UpdateGroupChatDialogTakeScreenshotConfigRespCmdId.getNumber(), SGGroupChatRpc.UpdateGroupChatDialogTakeScreenshotConfigResp.parser());
        parserStore.put(SGCmd.CmdId.VerifyGroupChatInvitationLinkNewReqCmdId.getNumber(), SGGroupChatRpc.VerifyGroupChatInvitationLinkNewReq.parser());
        parserStore.put(SGCmd.CmdId.VerifyGroupChatInvitationLinkNewRespCmdId.getNumber(), SGGroupChatRpc.VerifyGroupChatInvitationLinkNewResp.parser());
        parserStore.put(SGCmd.CmdId.ScanGroupQrcodeNewReqCmdId.getNumber(), SGGroupChatRpc.ScanGroupQrcodeNewReq.parser());
        parserStore.put(SGCmd.CmdId.ScanGroupQrcodeNewRespCmdId.getNumber(), SGGroupChatRpc.ScanGroupQrcodeNewResp.parser());
        // Send, reply and forward each have distinct ids and messages. A payload must be decoded
        // with the id it was sent under, even when the operations look alike.
        parserStore.put(SGCmd.CmdId.SendGroupChatMessageReqCmdId.getNumber(), SGGroupChatRpc.SendGroupChatMessageReq.parser());
        parserStore.put(SGCmd.CmdId.SendGroupChatMessageRespCmdId.getNumber(), SGGroupChatRpc.SendGroupChatMessageResp.parser());
        parserStore.put(SGCmd.CmdId.ReplyGroupChatMessageReqCmdId.getNumber(), SGGroupChatRpc.ReplyGroupChatMessageReq.parser());
        parserStore.put(SGCmd.CmdId.ReplyGroupChatMessageRespCmdId.getNumber(), SGGroupChatRpc.ReplyGroupChatMessageResp.parser());
        parserStore.put(SGCmd.CmdId.ForwardMessageToGroupChatReqCmdId.getNumber(), SGGroupChatRpc.ForwardMessageToGroupChatReq.parser());
        parserStore.put(SGCmd.CmdId.ForwardMessageToGroupChatRespCmdId.getNumber(), SGGroupChatRpc.ForwardMessageToGroupChatResp.parser());
        parserStore.put(SGCmd.CmdId.GetGroupChatDialogDetailNewReqCmdId.getNumber(), SGGroupChatRpc.GetGroupChatDialogDetailNewReq.parser());
        parserStore.put(SGCmd.CmdId.GetGroupChatDialogDetailNewRespCmdId.getNumber(), SGGroupChatRpc.GetGroupChatDialogDetailNewResp.parser());
        parserStore.put(SGCmd.CmdId.GetGroupChatHistoryMessageReqCmdId.getNumber(), SGGroupChatRpc.GetGroupChatHistoryMessageReq.parser());
        parserStore.put(SGCmd.CmdId.GetGroupChatHistoryMessageRespCmdId.getNumber(), SGGroupChatRpc.GetGroupChatHistoryMessageResp.parser());
        parserStore.put(SGCmd.CmdId.TakeGroupChatScreenshotReqCmdId.getNumber(), SGGroupChatRpc.TakeGroupChatScreenshotReq.parser());
        parserStore.put(SGCmd.CmdId.TakeGroupChatScreenshotRespCmdId.getNumber(), SGGroupChatRpc.TakeGroupChatScreenshotResp.parser());
        parserStore.put(SGCmd.CmdId.EnterGroupChatReqCmdId.getNumber(), SGGroupChatRpc.EnterGroupChatReq.parser());
        parserStore.put(SGCmd.CmdId.EnterGroupChatRespCmdId.getNumber(), SGGroupChatRpc.EnterGroupChatResp.parser());
        parserStore.put(SGCmd.CmdId.LeaveGroupChatReqCmdId.getNumber(), SGGroupChatRpc.LeaveGroupChatReq.parser());
        parserStore.put(SGCmd.CmdId.LeaveGroupChatRespCmdId.getNumber(), SGGroupChatRpc.LeaveGroupChatResp.parser());
        parserStore.put(SGCmd.CmdId.UpdateGroupChatDialogStickyConfigReqCmdId.getNumber(), SGGroupChatRpc.UpdateGroupChatDialogStickyConfigReq.parser());
        parserStore.put(SGCmd.CmdId.UpdateGroupChatDialogStickyConfigRespCmdId.getNumber(), SGGroupChatRpc.UpdateGroupChatDialogStickyConfigResp.parser());
        parserStore.put(SGCmd.CmdId.UpdateGroupChatDialogMuteConfigReqCmdId.getNumber(), SGGroupChatRpc.UpdateGroupChatDialogMuteConfigReq.parser());
        parserStore.put(SGCmd.CmdId.UpdateGroupChatDialogMuteConfigRespCmdId.getNumber(), SGGroupChatRpc.UpdateGroupChatDialogMuteConfigResp.parser());
        parserStore.put(SGCmd.CmdId.UpdateGroupChatDialogBlockConfigReqCmdId.getNumber(), SGGroupChatRpc.UpdateGroupChatDialogBlockConfigReq.parser());
        parserStore.put(SGCmd.CmdId.UpdateGroupChatDialogBlockConfigRespCmdId.getNumber(), SGGroupChatRpc.UpdateGroupChatDialogBlockConfigResp.parser());
        parserStore.put(SGCmd.CmdId.DeleteGroupChatHistoryReqCmdId.getNumber(), SGGroupChatRpc.DeleteGroupChatHistoryReq.parser());
        parserStore.put(SGCmd.CmdId.DeleteGroupChatHistoryRespCmdId.getNumber(), SGGroupChatRpc.DeleteGroupChatHistoryResp.parser());
        parserStore.put(SGCmd.CmdId.DeleteGroupChatUserReqCmdId.getNumber(), SGGroupChatRpc.DeleteGroupChatUserReq.parser());
        parserStore.put(SGCmd.CmdId.DeleteGroupChatUserRespCmdId.getNumber(), SGGroupChatRpc.DeleteGroupChatUserResp.parser());
        parserStore.put(SGCmd.CmdId.GetGroupChatDialogDetailNewAdminReqCmdId.getNumber(), SGGroupChatRpc.GetGroupChatDialogDetailNewAdminReq.parser());
        parserStore.put(SGCmd.CmdId.GetGroupChatDialogDetailNewAdminRespCmdId.getNumber(), SGGroupChatRpc.GetGroupChatDialogDetailNewAdminResp.parser());
        parserStore.put(SGCmd.CmdId.GetNewSharingGroupMessageReqCmdId.getNumber(), SGGroupChatRpc.GetNewSharingGroupMessageReq.parser());
        parserStore.put(SGCmd.CmdId.GetNewSharingGroupMessageRespCmdId.getNumber(), SGGroupChatRpc.GetNewSharingGroupMessageResp.parser());
        parserStore.put(SGCmd.CmdId.UpdateGroupMessageLifetimeFlagReqCmdId.getNumber(), SGGroupChatRpc.UpdateGroupMessageLifetimeFlagReq.parser());
        parserStore.put(SGCmd.CmdId.UpdateGroupMessageLifetimeFlagRespCmdId.getNumber(), SGGroupChatRpc.UpdateGroupMessageLifetimeFlagResp.parser());
        parserStore.put(SGCmd.CmdId.DeleteGroupChatMessageReqCmdId.getNumber(), SGGroupChatRpc.DeleteGroupChatMessageReq.parser());
        parserStore.put(SGCmd.CmdId.DeleteGroupChatMessageRespCmdId.getNumber(), SGGroupChatRpc.DeleteGroupChatMessageResp.parser());
        parserStore.put(SGCmd.CmdId.RecallGroupChatMessageReqCmdId.getNumber(), SGGroupChatRpc.RecallGroupChatMessageReq.parser());
        parserStore.put(SGCmd.CmdId.RecallGroupChatMessageRespCmdId.getNumber(), SGGroupChatRpc.RecallGroupChatMessageResp.parser());
        parserStore.put(SGCmd.CmdId.StartTypingGroupChatReqCmdId.getNumber(), SGGroupChatRpc.StartTypingGroupChatReq.parser());
        parserStore.put(SGCmd.CmdId.StartTypingGroupChatRespCmdId.getNumber(), SGGroupChatRpc.StartTypingGroupChatResp.parser());
        parserStore.put(SGCmd.CmdId.EndTypingGroupChatReqCmdId.getNumber(), SGGroupChatRpc.EndTypingGroupChatReq.parser());
        parserStore.put(SGCmd.CmdId.EndTypingGroupChatRespCmdId.getNumber(), SGGroupChatRpc.EndTypingGroupChatResp.parser());
        parserStore.put(SGCmd.CmdId.SendGroupChatArrivalAckReqCmdId.getNumber(), SGGroupChatRpc.SendGroupChatArrivalAckReq.parser());
        parserStore.put(SGCmd.CmdId.SendGroupChatArrivalAckRespCmdId.getNumber(), SGGroupChatRpc.SendGroupChatArrivalAckResp.parser());
        parserStore.put(SGCmd.CmdId.SendGroupChatReadAckReqCmdId.getNumber(), SGGroupChatRpc.SendGroupChatReadAckReq.parser());
        parserStore.put(SGCmd.CmdId.SendGroupChatReadAckRespCmdId.getNumber(), SGGroupChatRpc.SendGroupChatReadAckResp.parser());
        // The signed-in app-log pair is decoded with SGMonitorRpc messages, while the signed-out
        // app-log pair above uses SGLoginRpc. The two are distinct ids with distinct parsers.
        parserStore.put(SGCmd.CmdId.SendAppLogWithSignInStatusReqCmdId.getNumber(), SGMonitorRpc.SendAppLogWithSignInStatusReq.parser());
        parserStore.put(SGCmd.CmdId.SendAppLogWithSignInStatusRespCmdId.getNumber(), SGMonitorRpc.SendAppLogWithSignInStatusResp.parser());

        // Additional group-info and tag ids are appended after the chat blocks. Their position in
        // the constructor does not matter, since lookups go only by key.
        parserStore.put(SGCmd.CmdId.GetGroupBasicInfoReqCmdId.getNumber(), SGAifunGroupRpc.GetGroupBasicInfoReq.parser());
        parserStore.put(SGCmd.CmdId.GetGroupBasicInfoRespCmdId.getNumber(), SGAifunGroupRpc.GetGroupBasicInfoResp.parser());
        parserStore.put(SGCmd.CmdId.UpdateGroupTagReqCmdId.getNumber(), SGAifunGroupRpc.UpdateGroupTagReq.parser());
        parserStore.put(SGCmd.CmdId.UpdateGroupTagRespCmdId.getNumber(), SGAifunGroupRpc.UpdateGroupTagResp.parser());

        // The constant and message names GetMyFoucesOrFollow are used exactly as generated.
        // Changing the spelling here would not compile unless the generated code changes too.
        parserStore.put(SGCmd.CmdId.GetMyFoucesOrFollowReqCmdId.getNumber(), SGUserRpc.GetMyFoucesOrFollowReq.parser());
        parserStore.put(SGCmd.CmdId.GetMyFoucesOrFollowRespCmdId.getNumber(), SGUserRpc.GetMyFoucesOrFollowResp.parser());
        parserStore.put(SGCmd.CmdId.GetMyTrendsReqCmdId.getNumber(), SGAifunTrendsRpc.GetMyTrendsReq.parser());
        parserStore.put(SGCmd.CmdId.GetMyTrendsRespCmdId.getNumber(), SGAifunTrendsRpc.GetMyTrendsResp.parser());
        parserStore.put(SGCmd.CmdId.GetAboutMeCommentReqCmdId.getNumber(), SGAifunArticleRpc.GetAboutMeCommentReq.parser());
        parserStore.put(SGCmd.CmdId.GetAboutMeCommentRespCmdId.getNumber(), SGAifunArticleRpc.GetAboutMeCommentResp.parser());
        parserStore.put(SGCmd.CmdId.GetAboutMeLikeReqCmdId.getNumber(), SGUserRpc.GetAboutMeLikeReq.parser());
        parserStore.put(SGCmd.CmdId.GetAboutMeLikeRespCmdId.getNumber(), SGUserRpc.GetAboutMeLikeResp.parser());

        parserStore.put(SGCmd.CmdId.GetMyGameOrBookingGameReqCmdId.getNumber(), SGAifunGameRpc.GetMyGameOrBookingGameReq.parser());
        parserStore.put(SGCmd.CmdId.GetMyGameOrBookingGameRespCmdId.getNumber(), SGAifunGameRpc.GetMyGameOrBookingGameResp.parser());
        parserStore.put(SGCmd.CmdId.DeleteMyInvalidPackReqCmdId.getNumber(), SGAifunGameRpc.DeleteMyInvalidPackReq.parser());
        parserStore.put(SGCmd.CmdId.DeleteMyInvalidPackRespCmdId.getNumber(), SGAifunGameRpc.DeleteMyInvalidPackResp.parser());
        // These account-detail entries repeat the pair registered in the payment block, response
        // first. They replace existing values with the same parsers and leave the entry count
        // unchanged.
        parserStore.put(SGCmd.CmdId.GetAccountDetailRespCmdId.getNumber(), SGAifunPayRpc.GetAccountDetailResp.parser());
        parserStore.put(SGCmd.CmdId.GetAccountDetailReqCmdId.getNumber(), SGAifunPayRpc.GetAccountDetailReq.parser());

        parserStore.put(SGCmd.CmdId.ChangePhoneNumReqCmdId.getNumber(), SGUserRpc.ChangePhoneNumReq.parser());
        parserStore.put(SGCmd.CmdId.ChangePhoneNumRespCmdId.getNumber(), SGUserRpc.ChangePhoneNumResp.parser());
        parserStore.put(SGCmd.CmdId.UpdateOrCreateUserExtInfoReqCmdId.getNumber(), SGUserRpc.UpdateOrCreateUserExtInfoReq.parser());
        parserStore.put(SGCmd.CmdId.UpdateOrCreateUserExtInfoRespCmdId.getNumber(), SGUserRpc.UpdateOrCreateUserExtInfoResp.parser());
        parserStore.put(SGCmd.CmdId.ChangeCardReqCmdId.getNumber(), SGAifunPayRpc.ChangeCardReq.parser());
        parserStore.put(SGCmd.CmdId.ChangeCardRespCmdId.getNumber(), SGAifunPayRpc.ChangeCardResp.parser());
        // These are the last registrations. Any id added after them must follow the same put
        // pattern, or deserialize will report it as not found.
        parserStore.put(SGCmd.CmdId.GetUserInfoReqCmdId.getNumber(), SGUserRpc.GetUserInfoReq.parser());
        parserStore.put(SGCmd.CmdId.GetUserInfoRespCmdId.getNumber(), SGUserRpc.GetUserInfoResp.parser());
    }

    /**
     * Decodes buf as the message type registered for cmdId, with three outcomes. A registered id
     * with parseable bytes gives the parsed message. A throwable during parsing gives a printed
     * stack trace and null. An unregistered id gives a stderr line and null. The return value
     * alone cannot tell the two null cases apart. T is inferred by the caller; because generics
     * are erased, the cast inside is unchecked, and a type mismatch surfaces as a
     * ClassCastException where the caller assigns the result to a concrete type, not in here.
     */
    public <T> T deserialize(byte[] buf, int cmdId, Class<T> clazz) {
        // This is a binary search over the sorted keys, so even with several hundred registered
        // ids it needs about ten comparisons or fewer.
        Parser parser = parserStore.get(cmdId);
        if (parser != null) {
            // ret starts as null, so a parse that throws falls through to the same return and
            // yields null instead of a partial message.
            T ret = null;
            try {
                // parseFrom reads the whole array as one encoded message. buf must therefore
                // contain exactly this id's payload, with any framing or header bytes already
                // removed. Extra trailing bytes would be read as further fields or cause a parse
                // failure.
                ret = (T) parser.parseFrom(buf);
            } catch (Throwable e) {
                // Catching Throwable treats a protobuf parse exception and any unchecked error the
                // same way: both are printed and neither reaches the caller, who sees only the
                // null return.
                e.printStackTrace();
            }
            return ret;

        } else {
            // The message carries only the decimal id. getCmdInfo cannot be used here, because it
            // looks up the same missing entry and would throw instead of logging.
            System.err.println("[ERROR] parser NOT found in SGClassStore: cmdId=" + cmdId);
            return null;
        }
    }

    /**
     * Reverse of deserialize's lookup. SparseArray.indexOfValue scans linearly and compares values
     * with ==, not equals, so only the very Parser object that was stored will match. If one
     * parser object were stored under several keys, the scan runs in ascending key order and the
     * smallest such key is returned.
     */
    public int getCmdId(Parser parser) {
        int index = parserStore.indexOfValue(parser);
        // -1 is indexOfValue's not-found result, and it is passed on unchanged, so callers must
        // treat -1 as an unregistered parser.
        if (index == -1) {
            return -1;
        }
        // keyAt turns the found position back into the key. For example, if the parser sits at
        // index 3 and the fourth-smallest key is 1025, the method returns 1025.
        return parserStore.keyAt(index);
    }

    /**
     * Builds a multi-line description for logs. For cmdId 255 it returns a newline, "cmdId:
     * 255(0xff)", a newline, "cmdName: " followed by a class name, and a final newline. The id
     * must be registered: for an unknown id, get returns null and calling getClass on it throws a
     * NullPointerException.
     */
    public String getCmdInfo(int cmdId) {
        StringBuilder stringBuilder = new StringBuilder();
        stringBuilder.append("\n");
        // Integer.toHexString prints the unsigned two's-complement form in lowercase without
        // leading zeros. So 255 prints as ff, and a negative id such as -2 prints as fffffffe.
        stringBuilder.append("cmdId: ").append(cmdId).append("(0x").append(Integer.toHexString(cmdId)).append(")");
        stringBuilder.append("\n");
        // The name comes from the runtime class of the registered Parser object, not the message
        // class. It identifies whichever parser implementation the generated code returned for
        // that id.
        stringBuilder.append("cmdName: ").append(parserStore.get(cmdId).getClass().getName());
        stringBuilder.append("\n");

        return stringBuilder.toString();
    }

    /**
     * This is the same lookup as getCmdInfo without any formatting, so it has the same
     * requirement: an unregistered id makes get return null, and getClass then throws a
     * NullPointerException.
     */
    public String getCmdSampleName(int cmdId) {
        return parserStore.get(cmdId).getClass().getName();
    }
}
