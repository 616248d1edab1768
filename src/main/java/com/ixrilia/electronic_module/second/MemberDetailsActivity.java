/*
 * Shows one member's details from the MemberListEntity that MemberListFragment puts in the launch
 * Intent. The entity is read in setLayoutId, and initData binds the rows and fills them from it.
 * Tapping the balance row or the points row opens OtherDetailsActivity with the same entity and a
 * label that says which row was tapped.
 */
package com.ixrilia.electronic_module.second;

import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.ixrilia.base_lib.base.BaseActivity;
import com.ixrilia.electronic_module.R;
import com.ixrilia.electronic_module.entity.MemberListEntity;
import com.ixrilia.electronic_module.view.OneItemTextView;
import com.blankj.utilcode.util.ActivityUtils;
import com.bumptech.glide.Glide;

public class MemberDetailsActivity extends BaseActivity {

    private OneItemTextView one_member_balance, one_member_integral,
            one_member_card, one_member_phone, one_member_birth_day, one_open_card_time;

    private MemberListEntity memberListEntity;

    /**
     * Extra key under which the whole member entity is passed to OtherDetailsActivity.
     */
    public static final String key = "key_card_no";
    /**
     * Extra key for the label that tells OtherDetailsActivity whether the balance or the points
     * row was tapped.
     */
    public static final String key_type_other = "key_type_other";

    @Override
    protected int setLayoutId() {
        // Reads the entity under MemberListFragment.KEY_TYPE, the key that MemberListFragment uses
        // when it starts this screen. If the extra is missing, the field is null.
        memberListEntity = (MemberListEntity) getIntent().getSerializableExtra(MemberListFragment.KEY_TYPE);
        return R.layout.activity_member_details;
    }

    @Override
    protected void initView() {
        setToolbarTitle("会员详情");

    }

    @Override
    protected void initData() {
        one_member_balance = (OneItemTextView) findViewById(R.id.one_member_balance);
        one_member_integral = (OneItemTextView) findViewById(R.id.one_member_integral);
        one_member_card = (OneItemTextView) findViewById(R.id.one_member_card);
        one_member_phone = (OneItemTextView) findViewById(R.id.one_member_phone);
        one_member_birth_day = (OneItemTextView) findViewById(R.id.one_member_birth_day);
        one_open_card_time = (OneItemTextView) findViewById(R.id.one_open_card_time);
        ImageView ivAvatar = (ImageView) findViewById(R.id.iv_avatar);
        TextView tvName = (TextView) findViewById(R.id.tv_name);

        // One listener serves both rows. It forwards the entity, which may be null, together with
        // a label chosen by the tapped view.
        View.OnClickListener listener = new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                Intent intent = new Intent();
                intent.setClass(MemberDetailsActivity.this, OtherDetailsActivity.class);
                intent.putExtra(key, memberListEntity);
                // Only the balance row and the points row have this listener, so every tap other
                // than balance is treated as points.
                if (v == one_member_balance) {
                    intent.putExtra(key_type_other, getString(R.string.member_balance));

                } else {
                    intent.putExtra(key_type_other, getString(R.string.member_integral));

                }
                ActivityUtils.startActivity(intent);
            }
        };
        one_member_balance.setOnClickListener(listener);
        one_member_integral.setOnClickListener(listener);
        // When the entity is null, every row keeps its layout default, but the two rows stay
        // clickable.
        if (memberListEntity != null) {

            one_member_balance.setValue(memberListEntity.getZ_account());
            one_member_integral.setValue(memberListEntity.getZ_score());
            one_member_card.setValue(memberListEntity.getZ_card_no());
            one_member_phone.setValue(memberListEntity.getPhone());
            one_member_birth_day.setValue(memberListEntity.getBirthday());
            one_open_card_time.setValue(memberListEntity.getZ_create_tm());
            // An empty name keeps the text view's layout default instead of showing blank.
            if (!TextUtils.isEmpty(memberListEntity.getName())) {
                tvName.setText(memberListEntity.getName());
            }
            // Loads the avatar from the entity's head value into the image view.
            Glide.with(this).load(memberListEntity.getHead()).into(ivAvatar);

        }

    }

    @Override
    protected void addEvent() {

    }
}
