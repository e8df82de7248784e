package org.sydetix.aifun.bean;

/**
 * One entry of a group's game list.
 */
public class Game {
}
