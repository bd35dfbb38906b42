// The screens in ui.activity name their base class without an import, under four names; all of
// them are base.BaseActivity.
package com.brarario.drawpal.ui.activity

typealias BaseActivity<VB> = com.brarario.drawpal.base.BaseActivity<VB>

typealias SocketBaseActivity<VB> = com.brarario.drawpal.base.BaseActivity<VB>

typealias BaseBindingActivity<VB> = com.brarario.drawpal.base.BaseActivity<VB>

typealias InternetActivity<VB> = com.brarario.drawpal.base.BaseActivity<VB>
