package com.ixvilor.wanxin.apiurl25;

import com.ixvilor.wanxin.apiurl6.HttpAnsyc;

/**
 * Same threading as HttpAnsyc: io thread in, main thread out.
 */
public class JiYongHttpAnsyc extends HttpAnsyc {
}
