/*
 * An empty fragment whose behaviour comes entirely from BaseFragment.
 */
package com.pelrarix.fragment;

public class WeAreSocialFragment extends BaseFragment {
}
