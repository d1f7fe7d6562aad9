package com.callaro.commonlibrary

/**
 * An empty marker interface with no declared members.
 */
interface IGppNative
