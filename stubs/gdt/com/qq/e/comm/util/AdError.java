// Stand-in for the GDT ad SDK (an ad service, not rebuilt): the error type its listeners take.
package com.qq.e.comm.util;

public class AdError {
}
