package com.obraren.myapplication;

/**
 * One imported contact row; ListeActivity's imports declare lists of it.
 */
public class Phone_TABLE_Data {
}
