package com.telrolor.pushmonster;

/** Made by ApplicationView; the game reads nothing from it. */
public class Factor {
}
