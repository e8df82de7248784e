package org.sydetix.foundation.net.http.bean;

/**
 * Answer of ggw/create: the party the game was opened for and its token.
 */
public class GameTokenBean {

    public String token;

    public String partyId;
}
