package com.dtk.lib_base.entity;

/**
 * Where a tapped item leads; the brand rows carry one.
 */
public class JumpBean {
}
